/*
 * Exercises the home tab through the whole app under Robolectric: each test starts the app with
 * startApp, drives HomeFragment's views, shadow sensors or the JsBridgeHandler entry point, and
 * then checks the text on screen, the step record in MainActivity.database, MainActivity's user
 * data and the requests in backend.log. Pages the app starts are brought up with open, so popups
 * and the ad page can be clicked in turn; leaving the ad page is what sends the credit request
 * each reward flow waits for. State sits in static fields such as HomeFragment.instance and
 * MainActivity.userInfo, so tests set those directly and call refreshActivities to make the tab
 * redraw from them.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.bakul.fhsj.R;

import app.net.AppUtils;
import app.net.ConfigItem;
import app.net.JsBridgeHandler;
import app.ui.HomeFragment;
import app.update.DownloadProgress;

import host.AppHost;
import host.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: steps, step-goal rewards, bubble coins, welfare video, update, shortcuts. */
public class HomeTest extends AppTestBase {

    /** Each test starts a new install (a new user on the stand-in); earlier tests' log lines are dropped. */
    @Before
    public void forgetEarlierRequests() {
        // awaitRequest and the log.toString checks would otherwise match lines written by a
        // previous test.
        backend.log.clear();
    }

    @Test
    public void stepCounterAddsStepsAndResumeResetsOnANewDay() throws Exception {
        // The shadow step counter is added before startApp, so it is already present when the app
        // looks for sensors at start-up.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(counter);
        root screen = startApp();
        HomeFragment home = HomeFragment.instance;

        // The counter reports steps since boot: the first reading is the base.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{1000f}).build());
        // 3000 − 1000 = 2000 steps are stored and shown; distance, calories and active minutes are
        // the figures the tab derives from those 2000.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{3000f}).build());
        assertEquals("2000", stepsInDb());
        assertEquals("2000", text(home.stepsText));
        assertEquals("1.30", text(home.distanceText));
        assertEquals("74.00", text(home.calorieText));
        assertEquals("10", text(home.activeMinutesText));

        // Same day: a resume keeps the count; a new day sets it back to 0.
        resume(screen);
        assertEquals("2000", text(home.stepsText));
        // After 19990101 is written into t4's n3, the next resume resets both the stored and the
        // shown count to 0.
        MainActivity.database.updateField("t4", "n3", "19990101");
        resume(screen);
        assertEquals("0", stepsInDb());
        assertEquals("0", text(home.stepsText));
    }

    @Test
    public void dailyStepsExchangeShowsTheRewardAndGreysTheButton() throws Exception {
        root screen = startApp();
        HomeFragment home = HomeFragment.instance;
        assertEquals("每日步数可兑换", text(home.exchangeDescText));
        // Before any exchange the button is both shown and clickable.
        assertTrue(home.exchangeButton.isShown() && home.exchangeButton.isClickable());

        // The popup opens with 80 right away, and the button then shows padded text and stops
        // taking clicks.
        home.exchangeButton.performClick();
        assertEquals("+80 黄金豆", infoOf(open(screen), R.id.info_jianglijieguo));
        assertEquals("  继续努力  ", text(home.exchangeButton));
        assertFalse(home.exchangeButton.isClickable());
        // The request ends with the quoted amounts 80 and 80 and the count 1.
        assertTrue(awaitRequest("POST duihuanbushu").endsWith("[\"80\", \"80\", \"1\"]}"));
        AppHost.settle(500);
        // The server's answer opens the popup again with the amount it credited.
        assertEquals("+80 黄金豆", infoOf(open(screen), R.id.info_jianglijieguo));
    }

    @Test
    public void stepGoalDoubleButtonGoesThroughTheAdPageToTheReward() throws Exception {
        root screen = startApp();
        HomeFragment home = HomeFragment.instance;
        // Stage 1 with exactly 1500 steps in t4's n4 meets the first goal; refreshActivities
        // redraws the tab from these values.
        MainActivity.userInfo.stepStage = "1";
        MainActivity.database.updateField("t4", "n4", "1500");
        AppUtils.getInstance().refreshActivities();
        assertEquals("满1500步可兑换", text(home.exchangeDescText));

        // At a goal stage the button opens the tier reward page, whose info extra names the goal.
        home.exchangeButton.performClick();
        Activity tier = open(screen);
        assertEquals("满1500步", tier.getIntent().getStringExtra("info"));
        // Its double button starts the ad page with 100 as the amount.
        tier.findViewById(R.id.fanbei_jianglijieguobushu).performClick();
        Activity ad = open(tier);
        assertEquals("jianglijieguobushu", ad.getIntent().getStringExtra("info"));
        assertEquals("100", ad.getIntent().getStringExtra("jinbi"));
        // Leaving the ad sends pingshenstate; after the reply the tier page finishes and starts
        // the +100 popup itself, so the intent sits in its own shadow, not the root screen's.
        ad.onBackPressed();
        awaitRequest("POST pingshenstate");
        AppHost.settle(500);
        assertTrue(tier.isFinishing());
        Intent popup = shadowOf(tier).getNextStartedActivity();
        assertNotNull(popup);
        assertEquals("+100 黄金豆", popup.getStringExtra("info"));
    }

    @Test
    public void exchangeButtonOpensAtEachStagesStepCount() throws Exception {
        startApp();
        HomeFragment home = HomeFragment.instance;
        // Stages 1 to 4 with goals 1500 to 6000 in steps of 1500.
        String[][] stages = {{"1", "1500"}, {"2", "3000"}, {"3", "4500"}, {"4", "6000"}};
        for (String[] stage : stages) {
            MainActivity.userInfo.stepStage = stage[0];
            int goal = Integer.parseInt(stage[1]);
            // One step short keeps the button disabled and exactly the goal enables it, so a goal
            // counts once reached: stage 2 is off at 2999 and on at 3000.
            MainActivity.database.updateField("t4", "n4", (goal - 1) + "");
            AppUtils.getInstance().refreshActivities();
            assertEquals("满" + goal + "步可兑换", text(home.exchangeDescText));
            assertFalse(home.exchangeButton.isClickable());
            MainActivity.database.updateField("t4", "n4", goal + "");
            AppUtils.getInstance().refreshActivities();
            assertTrue(stage[0], home.exchangeButton.isClickable());
            assertEquals("兑换黄金豆", text(home.exchangeButton));
        }
        // Stage 5 is past the last goal: the button is disabled with the done text even though n4
        // still holds 6000.
        MainActivity.userInfo.stepStage = "5";
        AppUtils.getInstance().refreshActivities();
        assertFalse(home.exchangeButton.isClickable());
        assertEquals(" 今日已达标 ", text(home.exchangeButton));
    }

    @Test
    public void bubbleCoinsShowTheServersAmountsAndATapClaimsOne() throws Exception {
        root screen = startApp();
        // The bubble amounts come from the getlingqujinbi reply, so the tab is read only after
        // that reply has been handled.
        awaitRequest("POST getlingqujinbi");
        AppHost.settle(300);
        HomeFragment home = HomeFragment.instance;
        assertTrue(home.jinbiLayout1.isShown() && home.jinbiEvent1Icon.isShown());
        assertEquals("22", text(home.jinbiAmountText1));
        assertEquals("35", text(home.jinbiAmountText2));
        assertEquals("10", text(home.jinbiAmountText3));
        assertEquals("25", text(home.jinbiAmountText4));

        // Tapping bubble 2 records slot 2 in MainActivity.jinbiSlot and opens the popup with its
        // 35 at once.
        home.jinbiEvent2Icon.performClick();
        assertEquals(2, (int) MainActivity.jinbiSlot);
        Activity popup = open(screen);
        assertEquals("+35 黄金豆", infoOf(popup, R.id.info_lingjinbijiangli));
        // The server credits slot 2's 35 to this new user and counts one claim.
        assertTrue(awaitRequest("POST addjinbifromlingqujinbibushu").matches(".*, \"2\", .*\\[\"35\", \"1\"\\]\\}"));
        AppHost.settle(500);
        assertEquals("null", MainActivity.userInfo.jinbiReward2);
        // The reply stores the gold and count but opens no second reward dialog.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(lingjinbijiangli.class.getName()));
        }
        // Closing the popup takes the claimed coin away and gives the others back their tap.
        popup.findViewById(R.id.guanbi_lingjinbijiangli).performClick();
        assertFalse(home.jinbiLayout2.isShown());
        assertTrue(home.jinbiEvent1Icon.isShown() && home.jinbiEvent3Icon.isShown() && home.jinbiEvent4Icon.isShown());
    }

    @Test
    public void welfareVideoCreditsTheRewardAndCountsTheVideo() throws Exception {
        root screen = startApp();
        HomeFragment home = HomeFragment.instance;
        // The welfare video button goes straight to the ad page with info fulishipin and 100.
        home.watchAdButton.performClick();
        Activity ad = open(screen);
        assertEquals(guanggaopage.class, ad.getClass());
        assertEquals("fulishipin", ad.getIntent().getStringExtra("info"));
        assertEquals("100", ad.getIntent().getStringExtra("jinbi"));

        // Back on the ad page opens the +100 popup at once and sends pingshenstate, whose reply
        // raises the video count to 1.
        ad.onBackPressed();
        assertEquals("+100 黄金豆", infoOf(open(screen), R.id.info_jianglijieguo));
        assertTrue(awaitRequest("POST pingshenstate").contains("[\"100\", \"100\""));
        AppHost.settle(500);
        assertEquals("1", text(home.videoCountText));
    }

    @Test
    public void newerVersionShowsThePromptAndConfirmDownloadsForTheInstaller() throws Exception {
        root screen = startApp();
        // The installed versionCode is 1: the same version is no update, a higher one is.
        new JsBridgeHandler().handleMessage("updateapk", updateReply("1"));
        // handleMessage is given the updateapk reply directly, as if it had come back from the
        // server; 100 ms lets the screen react.
        AppHost.settle(100);
        assertFalse(screen.updateTipLayout.isShown());
        new JsBridgeHandler().handleMessage("updateapk", updateReply("2"));
        AppHost.settle(100);
        // Version 2 shows the prompt with the title and text taken from the reply.
        assertTrue(screen.updateTipLayout.isShown());
        assertEquals("发现新版本", text(screen.titleView));
        assertEquals("新版本已发布，请更新。", text(screen.updateInfoView));

        // Confirm shows the progress dialog and downloads from the address in the reply.
        screen.updateConfirmButton.performClick();
        assertTrue(DownloadProgress.progressDialog.isShowing());
        Intent install = null;
        // Polls up to 50 × 100 ms; intents other than ACTION_VIEW are read and dropped, and the
        // loop stops at the first ACTION_VIEW, which must carry the package archive type.
        for (int i = 0; i < 50 && (install == null || !Intent.ACTION_VIEW.equals(install.getAction())); i++) {
            AppHost.settle(100);
            install = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // By the time the installer intent starts, the dialog is gone and update.apk in the cache
        // directory holds 59392 bytes.
        assertFalse(DownloadProgress.progressDialog.isShowing());
        assertEquals(59392, new File(screen.getCacheDir(), "update.apk").length());
    }

    @Test
    public void shortcutsOpenTheirPages() throws Exception {
        root screen = startApp();
        View home = HomeFragment.rootView;
        // Each row pairs a view on the home layout with the page its tap must start; the two
        // zajindan rows and two yaoqianshu rows check that different views reach the same page.
        Object[][] shortcuts = {
                {R.id.zajindanbanner_shouyefragment, zajindan.class},
                {R.id.yaoqianshubanner_shouyefragment, yaoqianshu.class},
                {R.id.zhuanpan_shouyefragment, zhuanpan.class},
                {R.id.chengyu_shouyefragment, chengyu.class},
                {R.id.zajindan_shouyefragment, zajindan.class},
                {R.id.yaoyiyao_shouyefragment, yaoqianshu.class},
                {R.id.dabiaosaibanner_shouyefragment, dabiaosai.class},
                {R.id.qiandao_shouyefragment, guanggaopage.class},
        };
        for (Object[] shortcut : shortcuts) {
            home.findViewById((Integer) shortcut[0]).performClick();
            List<String> started = new ArrayList<>();
            // All intents started by the tap are drained, so the next shortcut is checked against
            // only its own; contains rather than an exact match lets a tap start more than one
            // page.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            assertTrue(started.toString(), started.contains(((Class<?>) shortcut[1]).getName()));
        }
    }

    @Test
    public void coinBouncesEndWithTheScreen() throws Exception {
        // AdsRoutingTest.launch returns the controller, so the screen can be taken through pause,
        // stop and destroy.
        ActivityController<root> screen = AdsRoutingTest.launch();
        HomeFragment home = HomeFragment.instance;
        screen.pause().stop().destroy();
        AppHost.settle(300);
        // The running bounce animations are cleared after destroy; the 1 s wait then shows that
        // nothing attaches a new one once the screen is gone.
        home.jinbiLayout1.clearAnimation();
        home.jinbiLayout4.clearAnimation();
        AppHost.settle(1000);
        assertNull(home.jinbiLayout1.getAnimation());
        assertNull(home.jinbiLayout4.getAnimation());
    }

    /** The updateapk reply as the stand-in words it: version, title, text, download address. */
    private static JSONObject updateReply(String version) throws Exception {
        return new JSONObject().put("0", new JSONArray().put("updateapk")).put("1", new JSONArray()
                .put(version).put("发现新版本").put("新版本已发布，请更新。").put("http://127.0.0.1:" + backend.port + "/bzdd.apk"));
    }

    private static String stepsInDb() {
        // Reads stepCount of the first ConfigItem in t4, a string that the tests compare to 2000
        // and 0.
        return ((ConfigItem) MainActivity.database.queryRecords("t4").get(0)).stepCount;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String infoOf(Activity page, int id) {
        return text((TextView) page.findViewById(id));
    }

    /** Pauses and resumes the screen as coming back to it does, and lets root's 1 s check run. */
    private static void resume(Activity screen) throws InterruptedException {
        // Going through Instrumentation runs the activity's onPause and onResume as the framework
        // would, without rebuilding it.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        // 1200 ms leaves 200 ms beyond the 1 s check.
        AppHost.settle(1200);
    }
}
