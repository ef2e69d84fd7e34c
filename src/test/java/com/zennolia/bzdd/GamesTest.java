/*
 * Plays the four mini-games from their Home shortcuts and follows each chain of pages that a play
 * starts: the reward page, the check page, the ad page and the result page. Each page is built
 * from the intent the app started, using the same helpers throughout: started drains every pending
 * intent, only asserts that exactly one page of a given class was started, and build creates and
 * resumes the activity. Because started consumes intents, helpers such as fromHome and reachSteps
 * drain the queue when they finish. That way each assertion on started pages sees only what the
 * action under test opened. Ad pages are left with back, which sends pingshenstate with the reward
 * type, and the test waits for it before settling.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import com.bakul.fhsj.R;

import app.ui.HomeFragment;

import host.AppHost;
import host.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The games: egg smash (zajindan), lucky wheel (zhuanpan), money-tree shake (yaoqianshu), step contest (dabiaosai). */
public class GamesTest extends AppTestBase {

    @Test
    public void smashingAnEggShowsOneRewardDoubledThroughTheAdThatRestoresTheBoard() throws Exception {
        // The board has to be ready before the click, so the remaining count is read first and
        // then compared after one egg is smashed.
        zajindan eggs = (zajindan) fromHome(startApp(), R.id.zajindanbanner_shouyefragment);
        int plays = MainActivity.gameData.zajindanCount;
        eggs.egg3.performClick();
        AppHost.settle(700);
        awaitRequest("POST addjinbifromzajindan");
        assertEquals(View.VISIBLE, eggs.hammer3.getVisibility());
        assertEquals(View.INVISIBLE, eggs.egg3.getVisibility());
        assertEquals(View.VISIBLE, eggs.crack3.getVisibility());
        // Each smash uses one play, so with 5 plays left the label must read 剩余次数：4.
        assertEquals("剩余次数：" + (plays - 1), eggs.remainingCountText.getText().toString());
        List<Intent> next = started();
        // A smash starts two pages, the reward page and then the check page, in that order.
        assertEquals(names(zajindanjiangli.class, zajindanzhenrenshenhe.class), names(next));

        zajindanjiangli reward = (zajindanjiangli) build(next.get(0));
        assertEquals("+10 黄金豆", reward.info.getText().toString());
        reward.fanbei.performClick();
        guanggaopage ad = (guanggaopage) build(only(guanggaopage.class));
        ad.onBackPressed();
        // Doubling goes through the ad page, and the pingshenstate it sends reports zajindan with
        // the first reward of 10.
        awaitRequest("POST pingshenstate [\"" + MainActivity.gameData.userId + "\", \"zajindan\", \"10\"");
        AppHost.settle(300);
        assertEquals("+30 黄金豆", only(jianglijieguo.class).getStringExtra("info"));
        // The assertion expects 40, which is the 10 shown first plus the 30 shown after the ad.
        assertEquals(40, (int) MainActivity.gameData.gold);
        assertTrue(reward.isFinishing());
        // Once the doubling is finished, egg 3 is back and its crack and hammer are hidden, so the
        // board can be played again.
        assertEquals(View.VISIBLE, eggs.egg3.getVisibility());
        assertEquals(View.GONE, eggs.crack3.getVisibility());
        assertEquals(View.GONE, eggs.hammer3.getVisibility());
    }

    @Test
    public void spinningTheWheelShowsOneRewardMovesTheBarAndOpensAChest() throws Exception {
        root screen = startApp();
        MainActivity.gameData.zhuanpanCount = 46;    // 14 of the day's 60 spins used
        zhuanpan wheel = (zhuanpan) fromHome(screen, R.id.zhuanpan_shouyefragment);
        // 46 spins left means 60 − 46 = 14 used, so the bar sits at 14. The glow at 15 stays off
        // until the next spin reaches it.
        assertEquals(14f, wheel.progressView.getCurrentCount(), 0f);
        assertEquals(View.INVISIBLE, wheel.glow15.getVisibility());
        wheel.drawButton.performClick();
        // The wheel's spin animation runs for most of this 1800 ms wait, and the reward request
        // goes out only after it has settled.
        AppHost.settle(1800);
        awaitRequest("POST addjinbifromzhuanpan");
        assertEquals(15f, wheel.progressView.getCurrentCount(), 0f);
        // Reaching 15 swaps the 15 chest's image to the open-chest drawable and lights its glow.
        // The 40 glow stays off.
        assertEquals(R.drawable.dakaibaoxiang, shadowOf(wheel.chest15.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, wheel.glow15.getVisibility());
        assertEquals(View.INVISIBLE, wheel.glow40.getVisibility());
        assertEquals("剩余次数：45", wheel.remainingText.getText().toString());
        List<Intent> next = started();
        // The wheel starts its pages in the opposite order from the eggs, check page first, so the
        // reward page is at index 1.
        assertEquals(names(zhuanpanzhenrenshenhe.class, zhuanpanjiangli.class), names(next));
        zhuanpanjiangli reward = (zhuanpanjiangli) build(next.get(1));
        assertEquals("+10 黄金豆", reward.infoText.getText().toString());

        wheel.rulesText.performClick();
        zhuanpanshuoming rules = (zhuanpanshuoming) build(only(zhuanpanshuoming.class));
        // The rules page must open on the daily-limit rule.
        assertTrue(rules.titleText.getText().toString().startsWith("1.每人每天限量参与大转盘活动"));
    }

    @Test
    public void shakingThePhoneRingsVibratesAndShowsOneRewardWhoseCloseHandsTheShakeBack() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        // The only sound the stand-in device can play is R.raw.yao.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.yao), new ShadowMediaPlayer.MediaInfo(100, 0));
        yaoqianshu tree = (yaoqianshu) fromHome(startApp(), R.id.yaoqianshubanner_shouyefragment);

        int shakes = MainActivity.gameData.yaoqianshuCount;
        // The first reading sets the baseline that later readings are measured against.
        tilt(shadowSensors, accelerometer, 0f, 0f, 9.8f);
        AppHost.settle(100);
        tilt(shadowSensors, accelerometer, 2f, 1f, 9.8f);       // a gentle move is no shake
        assertEquals(shakes, (int) MainActivity.gameData.yaoqianshuCount);
        AppHost.settle(100);
        tilt(shadowSensors, accelerometer, 80f, 60f, 9.8f);
        // A jump to 80 and 60 on x and y counts as a shake, and it sends the reward request at
        // once.
        awaitRequest("POST addjinbifromyaoyiyao");
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // A shake vibrates for 100 ms and uses one of the day's shakes.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals(shakes - 1, (int) MainActivity.gameData.yaoqianshuCount);
        AppHost.settle(700);
        List<Intent> next = started();
        assertEquals(names(yaoqianshujiangli.class, yaoqianshuzhenrenshenhe.class), names(next));
        // The shake listener is unregistered while the reward is shown, so further movement can't
        // start a second shake.
        assertFalse(shadowSensors.getListeners().contains(tree.shakeDetector));

        yaoqianshujiangli reward = (yaoqianshujiangli) build(next.get(0));
        assertEquals("+10 黄金豆", reward.infoText.getText().toString());
        reward.closeButton.performClick();
        assertTrue(reward.isFinishing());
        // Closing the reward page registers the listener again and enables the manual shake
        // button.
        assertTrue(shadowSensors.getListeners().contains(tree.shakeDetector));
        assertTrue(tree.manualShakeButton.isClickable());
    }

    @Test
    public void contestSignUpGoesThroughTheAdAndThePrizeWaitsForTheGoal() throws Exception {
        dabiaosai contest = (dabiaosai) fromHome(startApp(), R.id.dabiaosaibanner_shouyefragment);
        contest.lingqujiangjin3000layout.performClick();
        // Claiming the prize before signing up only shows the hint page; there is no ad and no
        // request.
        assertEquals("请先报名！", only(tixiantishi.class).getStringExtra("info"));

        signUp(contest.baoming3000);
        assertEquals("3000步报名成功！", only(tixiantishi.class).getStringExtra("info"));
        assertEquals("今日已报名", contest.baoming3000.getText().toString());
        assertFalse(contest.baoming3000.isClickable());
        contest.lingqujiangjin3000layout.performClick();
        // Once signed up, the claim is still refused until the step goal has been reported.
        assertEquals("目前没有达标3000步，继续努力！", only(tixiantishi.class).getStringExtra("info"));

        reachSteps(contest, "满3000步");
        int gold = MainActivity.gameData.gold;
        contest.lingqujiangjin3000layout.performClick();
        // The loading layer covers the page from the claim until the result page is confirmed.
        assertEquals(View.VISIBLE, contest.loadingLayout.getVisibility());
        // The prize is slot 2 of the "1" array in the lingqujiangjin3000 reply. The split keeps
        // only the text after "-> ".
        String prize = new JSONObject(awaitRequest("POST lingqujiangjin3000").split("-> ")[1]).getJSONArray("1").getString(2);
        AppHost.settle(300);
        assertTrue(Integer.parseInt(prize) >= 100);
        jianglijieguo shown = (jianglijieguo) build(only(jianglijieguo.class));
        assertEquals("+" + prize + " 黄金豆", shown.info.getText().toString());
        // Local gold grows by exactly the prize in the reply, so 40 gold and a prize of 150 must
        // make 190.
        assertEquals(gold + Integer.parseInt(prize), (int) MainActivity.gameData.gold);
        shown.queding.performClick();
        assertEquals(View.INVISIBLE, contest.loadingLayout.getVisibility());
    }

    @Test
    public void theFiveThousandTabHasItsOwnSignUpAndGoal() throws Exception {
        dabiaosai contest = (dabiaosai) fromHome(startApp(), R.id.dabiaosaibanner_shouyefragment);
        // Choosing the 5000 tab shows only that contest and its sign-up button, and hides the 3000
        // ones.
        contest.yeqian5000.performClick();
        assertEquals(View.VISIBLE, contest.dabiaosai5000.getVisibility());
        assertEquals(View.VISIBLE, contest.baoming5000.getVisibility());
        assertEquals(View.GONE, contest.dabiaosai3000.getVisibility());
        assertEquals(View.GONE, contest.baoming3000.getVisibility());

        signUp(contest.baoming5000);
        assertEquals("5000步报名成功！", only(tixiantishi.class).getStringExtra("info"));
        assertEquals("今日已报名", contest.baoming5000.getText().toString());
        // Signing up for 5000 leaves the 3000 sign-up untouched.
        assertEquals("看广告报名", contest.baoming3000.getText().toString());

        reachSteps(contest, "满3000步");
        contest.lingqujiangjin5000layout.performClick();
        // Reaching 3000 steps does not meet the 5000 goal, and the 3000 prize still needs its own
        // sign-up.
        assertEquals("目前没有达标5000步，继续努力！", only(tixiantishi.class).getStringExtra("info"));
        contest.lingqujiangjin3000layout.performClick();
        assertEquals("请先报名！", only(tixiantishi.class).getStringExtra("info"));
    }

    @Test
    public void eggsAndWheelPlayAgainOnlyOnceTheirCheckPageIsClosed() throws Exception {
        root screen = startApp();
        zajindan eggs = (zajindan) fromHome(screen, R.id.zajindanbanner_shouyefragment);
        int plays = MainActivity.gameData.zajindanCount;
        eggs.egg1.performClick();
        AppHost.settle(700);
        awaitRequest("POST addjinbifromzajindan");
        List<Intent> next = started();
        ((zajindanjiangli) build(next.get(0))).guanbi.performClick();
        assertEquals(View.VISIBLE, eggs.egg1.getVisibility());
        assertFalse(eggs.egg2.isClickable());
        zajindanzhenrenshenhe eggCheck = (zajindanzhenrenshenhe) build(next.get(1));
        // Eggs become playable again only once the check page is closed, and two smashes use
        // exactly two plays.
        closeCheckPage(eggCheck, eggCheck.close1, eggCheck.close2, eggCheck.close3, eggCheck.close4, eggCheck.close5);
        assertTrue(eggs.egg2.isClickable());
        eggs.egg2.performClick();
        AppHost.settle(700);
        awaitRequest("POST addjinbifromzajindan");
        assertEquals(names(zajindanjiangli.class, zajindanzhenrenshenhe.class), names(started()));
        assertEquals(plays - 2, (int) MainActivity.gameData.zajindanCount);

        zhuanpan wheel = (zhuanpan) fromHome(screen, R.id.zhuanpan_shouyefragment);
        wheel.drawButton.performClick();
        AppHost.settle(1800);
        awaitRequest("POST addjinbifromzhuanpan");
        next = started();
        ((zhuanpanjiangli) build(next.get(1))).closeButton.performClick();
        // While the check page is open, back neither leaves the wheel nor enables the draw button.
        wheel.onBackPressed();
        assertFalse(wheel.isFinishing());
        assertFalse(wheel.drawButton.isClickable());
        zhuanpanzhenrenshenhe wheelCheck = (zhuanpanzhenrenshenhe) build(next.get(0));
        closeCheckPage(wheelCheck, wheelCheck.closeImage1, wheelCheck.closeImage2, wheelCheck.closeImage3, wheelCheck.closeImage4, wheelCheck.closeImage5);
        assertTrue(wheel.drawButton.isClickable());
        wheel.drawButton.performClick();
        AppHost.settle(1800);
        awaitRequest("POST addjinbifromzhuanpan");
        assertEquals(names(zhuanpanzhenrenshenhe.class, zhuanpanjiangli.class), names(started()));
        wheel.onBackPressed();
        // The second spin opened a new check page, so back is blocked again.
        assertFalse(wheel.isFinishing());
    }

    @Test
    public void withNoPlaysLeftEachGameSaysSoAndSendsNothing() throws Exception {
        root screen = startApp();
        // With every count at zero, each game must refuse with a toast and keep its control
        // enabled.
        MainActivity.gameData.zajindanCount = 0;
        MainActivity.gameData.zhuanpanCount = 0;
        MainActivity.gameData.yaoqianshuCount = 0;
        zajindan eggs = (zajindan) fromHome(screen, R.id.zajindanbanner_shouyefragment);
        eggs.egg5.performClick();
        assertEquals("疯狂砸金蛋次数已用完,明日再砸!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, eggs.egg5.getVisibility());
        assertTrue(eggs.egg6.isClickable());

        zhuanpan wheel = (zhuanpan) fromHome(screen, R.id.zhuanpan_shouyefragment);
        wheel.drawButton.performClick();
        assertEquals("今日幸运大转盘次数已用完,明日再玩!", ShadowToast.getTextOfLatestToast());
        assertTrue(wheel.drawButton.isClickable());

        yaoqianshu tree = (yaoqianshu) fromHome(screen, R.id.yaoqianshubanner_shouyefragment);
        tree.manualShakeButton.performClick();
        assertEquals("天天摇钱树次数已用完,明日再摇!", ShadowToast.getTextOfLatestToast());
        assertTrue(tree.manualShakeButton.isClickable());

        // The wait is as long as a wheel spin, so a spin that had started anyway would have
        // started its pages or sent its request before the checks below.
        AppHost.settle(1800);
        assertEquals(Collections.emptyList(), started());
        synchronized (backend.log) {
            for (String line : backend.log) {
                assertFalse(line, line.contains("addjinbifrom"));
            }
        }
    }

    /** Opens the game behind a Home shortcut; what it opens on its own start is dropped. */
    private static Activity fromHome(root screen, int shortcut) throws InterruptedException {
        // The queue is drained first so that open sees the game page as the page this click
        // started.
        started();
        HomeFragment.rootView.findViewById(shortcut).performClick();
        Activity page = open(screen);
        AppHost.settle(300);
        // The 300 ms wait lets the game open whatever it opens on start, and the second drain
        // discards it.
        started();
        return page;
    }

    /** Signs up through the ad page: the ad is watched, then left with back. */
    private static void signUp(View button) throws InterruptedException {
        button.performClick();
        guanggaopage ad = (guanggaopage) build(only(guanggaopage.class));
        ad.onBackPressed();
        // The ad page's rewardType is the tag the sign-up request must carry, so the test waits
        // for that exact request.
        awaitRequest("POST pingshenstate [\"" + MainActivity.gameData.userId + "\", \"" + ad.rewardType + "\"");
        AppHost.settle(300);
    }

    /** The Home step-goal reward (e.g. "满3000步") watched through its ad tells the backend the steps reached. */
    private static void reachSteps(Activity from, String goal) throws InterruptedException {
        // The step-reward page is built directly with the goal as its info extra, without going
        // through Home.
        jianglijieguobushu stage = (jianglijieguobushu) build(new Intent(from, jianglijieguobushu.class).putExtra("info", goal));
        stage.fanbei.performClick();
        ((guanggaopage) build(only(guanggaopage.class))).onBackPressed();
        awaitRequest("POST pingshenstate [\"" + MainActivity.gameData.userId + "\", \"jianglijieguobushu\"");
        AppHost.settle(300);
        // The result pages this opens are dropped, so the caller's next only sees just its own
        // click.
        started();
    }

    private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, float x, float y, float z) {
        // One event goes to every registered listener, with the given values on x, y and z.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z}).build());
    }

    /** Clicks the one close image the check page shows after 300 ms (of five, chosen at random). */
    private static void closeCheckPage(Activity check, View... closes) throws InterruptedException {
        // 400 ms is more than the 300 ms the check page waits before it enables its close image.
        AppHost.settle(400);
        for (View close : closes) {
            // Only the enabled image is clicked, so the page closes exactly once, whichever of the
            // five was picked.
            if (close.isClickable()) {
                close.performClick();
            }
        }
        assertTrue(check.isFinishing());
    }

    /** The activities started since the last call, in the order they were started. */
    private static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Robolectric hands back the most recent intent first, so putting each one in front
            // gives the start order, oldest first.
            intents.add(0, intent);
        }
        return intents;
    }

    /** The one activity started since the last call, which must be of the given class. */
    private static Intent only(Class<? extends Activity> page) {
        List<Intent> intents = started();
        // Comparing class-name lists fails the test if no page, more than one page, or a page of
        // another class was started.
        assertEquals(names(page), names(intents));
        return intents.get(0);
    }

    private static List<String> names(Class<?>... pages) {
        List<String> names = new ArrayList<>();
        for (Class<?> page : pages) {
            names.add(page.getName());
        }
        return names;
    }

    private static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private static Activity build(Intent intent) {
        try {
            // The activity class is looked up from the intent's component, so build takes any page
            // the app started. A class that can't be found fails the test.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
