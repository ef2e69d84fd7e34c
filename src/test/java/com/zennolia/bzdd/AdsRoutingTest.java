/*
 * Robolectric tests that drive the app from its launcher through root and then steer single pages
 * by clicking their views. Each next page is found in the shadow application's queue of started
 * intents and then built. The helpers form a pipeline: launch or the base class's startApp brings
 * up root, drain empties the queue, latest pops intents until one of the wanted type and builds
 * it, and AppHost.settle advances time so timers and replies land. Because every page shares
 * MainActivity's static state, tests read gold and switches straight from there and set switches
 * before clicking.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import app.flow.PageRouter;
import app.ui.HomeFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reward doubling through the ad page, the resume splash, the router's pages and the ad test pages. */
public class AdsRoutingTest extends AppTestBase {

    // ---- reward doubling ----

    @Test
    public void bubbleRewardDoublesThroughTheAdPage() throws Exception {
        // startApp comes from the base class and leaves root running; HomeFragment.instance is
        // then the home tab it created.
        root screen = startApp();
        HomeFragment home = HomeFragment.instance;
        home.jinbiEvent1Icon.performClick();
        awaitRequest("POST addjinbifromlingqujinbibushu");
        // Settling lets the reply be handled, so the reward dialog has been started by the time
        // latest looks for it.
        AppHost.settle(500);
        lingjinbijiangli dialog = (lingjinbijiangli) latest(lingjinbijiangli.class);
        assertEquals("+22 黄金豆", dialog.infoText.getText().toString());

        // Clicking double opens the ad page, which carries the reward type and the amount as text,
        // not as a number.
        dialog.doubleText.performClick();
        guanggaopage ad = (guanggaopage) latest(guanggaopage.class);
        assertEquals("lingjinbijiangli", ad.rewardType);
        assertEquals("22", ad.coinAmount);
        // Leaving the ad page sends pingshenstate with the user id, the reward type and the
        // amount, in that order.
        ad.backButton.performClick();
        awaitRequest("POST pingshenstate [\"" + MainActivity.gameData.userId + "\", \"lingjinbijiangli\", \"22\"");
        AppHost.settle(500);

        // the reply closes the dialog, takes the bubble away and shows the doubled amount
        assertTrue(dialog.isFinishing());
        assertEquals(View.GONE, home.jinbiLayout1.getVisibility());
        assertEquals(66, (int) MainActivity.gameData.gold);
        jianglijieguo result = (jianglijieguo) latest(jianglijieguo.class);
        // +44 is the 22 doubled.
        assertEquals("+44 黄金豆", result.info.getText().toString());
        AppHost.settle(1100);
        result.queding.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void withTheNativeSwitchOffTheBubbleDoubleButtonWaitsForTheAd() throws Exception {
        startApp();
        // Because the SwitchConfig names are aliases, setting mode through adSwitch is what every
        // other switch name reads too.
        MainActivity.adSwitch.mode = "0";
        HomeFragment.instance.jinbiEvent1Icon.performClick();
        awaitRequest("POST addjinbifromlingqujinbibushu");
        AppHost.settle(500);
        lingjinbijiangli dialog = (lingjinbijiangli) latest(lingjinbijiangli.class);
        dialog.doubleText.performClick();
        AppHost.settle(300);
        // With mode "0" the dialog shows its loading layout and stays open instead of starting the
        // ad page.
        assertEquals(View.VISIBLE, dialog.loadingLayout.getVisibility());
        assertFalse(dialog.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void gameRewardDialogsTripleTheirRewardAndRestoreTheirGame() throws Exception {
        root screen = startApp();
        // Opening each game first gives zajindan, zhuanpan, yaoqianshu and chengyu the static
        // instances the table below reads.
        int[] games = {R.id.zajindan_info_yulefragment, R.id.zhuanpan_info_yulefragment,
                R.id.yaoqianshu_info_yulefragment, R.id.chengyu_info_yulefragment};
        for (int game : games) {
            screen.findViewById(game).performClick();
            latest(Activity.class);
        }
        awaitRequest("POST getchengyu");
        AppHost.settle(500);
        // what a played round leaves behind
        zajindan.instance.egg1.setVisibility(View.INVISIBLE);
        zajindan.instance.crack1.setVisibility(View.VISIBLE);
        yaoqianshu.instance.manualShakeButton.setClickable(false);
        // Columns: the game, its reward dialog, the dialog's double button, and the reward type
        // the ad page must carry.
        Object[][] dialogs = {
                {zajindan.instance, zajindanjiangli.class, R.id.fanbei_zajindanjiangli, "zajindan"},
                {zhuanpan.instance, zhuanpanjiangli.class, R.id.fanbei_zhuanpanjiangli, "zhuanpan"},
                {yaoqianshu.instance, yaoqianshujiangli.class, R.id.fanbei_yaoqianshujiangli, "yaoqianshu"},
                {chengyu.instance, chengyuzhengque.class, R.id.fanbei_chengyuzhengque, "chengyuzhengque"}};
        for (Object[] row : dialogs) {
            Activity game = (Activity) row[0];
            Intent intent = new Intent(game, (Class<?>) row[1]).putExtra("info", "+10 黄金豆");
            // Each dialog is built straight from an intent holding "+10 黄金豆" rather than through a
            // played round, so the amount is always 10.
            Activity dialog = Robolectric.buildActivity((Class<? extends Activity>) row[1], intent).setup().get();
            // Gold is read before the click so the check below measures only this row's reward.
            int gold = MainActivity.gameData.gold;

            dialog.findViewById((Integer) row[2]).performClick();
            guanggaopage ad = (guanggaopage) latest(guanggaopage.class);
            assertEquals(row[3], ad.rewardType);
            assertEquals("10", ad.coinAmount);
            ad.backButton.performClick();
            // This matches the end of the pingshenstate arguments: the row's reward type followed
            // by "10".
            awaitRequest("\"" + row[3] + "\", \"10\"");
            AppHost.settle(500);

            assertTrue(row[3].toString(), dialog.isFinishing());
            // 10 tripled gives 30: gold must rise by exactly that, and the result page must show
            // +30.
            assertEquals(gold + 30, (int) MainActivity.gameData.gold);
            assertEquals("+30 黄金豆", ((jianglijieguo) latest(jianglijieguo.class)).info.getText().toString());
        }
        // each dialog's own close ran: the egg board is whole again, the tree can be shaken, the next idiom is asked for
        assertEquals(View.VISIBLE, zajindan.instance.egg1.getVisibility());
        assertEquals(View.GONE, zajindan.instance.crack1.getVisibility());
        assertTrue(yaoqianshu.instance.manualShakeButton.isClickable());
        awaitRequest("POST getchengyu");
    }

    @Test
    public void adBannerOpensTheAdPageWhichEndsWithoutAReward() throws Exception {
        root screen = startApp();
        screen.findViewById(R.id.chengyu_info_yulefragment).performClick();
        chengyu quiz = (chengyu) latest(chengyu.class);
        // the web-ad switch (mode "1") shows the banner
        assertEquals(View.VISIBLE, quiz.adInfoLayout.getVisibility());
        // Gold is read before the ad so the test can show it is unchanged at the end.
        int gold = MainActivity.gameData.gold;
        // drain empties the started-intent queue so latest finds only what the banner click
        // starts.
        drain();

        quiz.adImage.performClick();
        guanggaopage ad = (guanggaopage) latest(guanggaopage.class);
        assertNull(ad.rewardType);
        ad.backButton.performClick();
        // With no reward, the type and amount arguments are sent as null.
        awaitRequest("POST pingshenstate [\"" + MainActivity.gameData.userId + "\", null, null");
        AppHost.settle(500);
        assertTrue(ad.isFinishing());
        assertEquals(gold, (int) MainActivity.gameData.gold);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    // ---- resume splash ----

    @Test
    public void comingBackAfter20SecondsShowsTheSplashWhichThenCloses() throws Exception {
        ActivityController<root> app = launch();
        root screen = app.get();
        // Pausing and settling first lets root record its pause; the pause time is then moved 25 s
        // back, past the 20 s limit.
        app.pause();
        AppHost.settle(400);
        screen.pauseTime = new Date(System.currentTimeMillis() - 25000);
        app.resume();

        splashADActivity splash = (splashADActivity) latest(splashADActivity.class);
        // the page fetches an ad half of the times it opens: open it again until both cases are here
        splashADActivity withAd = null, withoutAd = null;
        // Up to 30 openings; if each has an even chance of an ad, the chance of never seeing both
        // cases is about 2 × 0.5^30, under one in five hundred million.
        for (int k = 0; k < 30 && (withAd == null || withoutAd == null); k++) {
            if (splash.splashContainer.getChildCount() > 0 && withAd == null) {
                withAd = splash;
            } else if (splash.splashContainer.getChildCount() == 0 && withoutAd == null) {
                withoutAd = splash;
            } else {
                // Splashes that repeat a case already held are finished so they do not linger.
                splash.finish();
            }
            splash = Robolectric.buildActivity(splashADActivity.class).setup().get();
        }
        // The loop always builds one more splash after the last one it checked; that spare one is
        // finished here.
        splash.finish();
        // the ad stand-in's splash fills the page and closes it when dismissed (3 s)
        assertEquals("广告", ((TextView) withAd.splashContainer.getChildAt(0)).getText().toString());
        // 3.3 s is past the 3 s dismissal.
        AppHost.settle(3300);
        assertTrue(withAd.isFinishing());
        // with no ad, the 5 s message closes the page
        AppHost.settle(1400);
        // With no ad the page closes at 5 s: 3.3 + 1.4 = 4.7 s is too early, and 0.5 s more, 5.2 s
        // in all, closes it.
        assertFalse(withoutAd.isFinishing());
        AppHost.settle(500);
        assertTrue(withoutAd.isFinishing());
    }

    @Test
    public void onlyTwentySecondsInTheBackgroundCountForTheSplash() throws Exception {
        ActivityController<root> app = launch();
        root screen = app.get();
        // 19.9 s away: no splash, and the pause is used up
        app.pause();
        AppHost.settle(400);
        // 19.9 s is just under the limit, so resuming starts nothing.
        screen.pauseTime = new Date(System.currentTimeMillis() - 19900);
        app.resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Resume clears pauseTime whether or not the splash opened.
        assertNull(screen.pauseTime);

        // a popup of the app over root is no trip to the background
        app.pause();
        // root is paused while its own popup opens, and pauseTime stays null, so this pause cannot
        // count toward a splash.
        Activity popup = Robolectric.buildActivity(jianglijieguo.class,
                new Intent(screen, jianglijieguo.class).putExtra("info", "+10 黄金豆")).setup().get();
        AppHost.settle(400);
        assertNull(screen.pauseTime);
        popup.finish();
        app.resume();

        // 20 s away: the splash opens
        app.pause();
        AppHost.settle(400);
        // Exactly 20000 ms opens the splash, so the limit includes 20 s itself.
        screen.pauseTime = new Date(System.currentTimeMillis() - 20000);
        app.resume();
        latest(splashADActivity.class);
    }

    // ---- the router and the pages it opens ----

    @Test
    public void launchShowsTheNewcomerTipOnceAndItsButtonsWork() throws Exception {
        // Clearing the router singleton makes this run behave like a first launch, so the newcomer
        // tip is started again.
        PageRouter.instance = null;
        root screen = startApp();
        xinrentishi tip = (xinrentishi) latest(xinrentishi.class);
        assertTrue(tip.expectedAmountView.getText().toString().startsWith("+"));
        // the WeChat button binds through the Mine tab and shows it
        tip.wechatLoginButton.performClick();
        // Page 3 of the view pager is the Mine tab.
        assertEquals(3, screen.viewPager.getCurrentItem());
        tip.closeButton.performClick();
        assertTrue(tip.isFinishing());

        // selecting Mine asks the router about root again: the tip is not shown twice
        screen.viewPager.setCurrentItem(0);
        screen.viewPager.setCurrentItem(3);
        AppHost.settle(300);
        // Every intent started by the reselection is popped, and none may be the tip.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(xinrentishi.class.getName()));
        }
    }

    @Test
    public void aPlayedRoundOpensItsCheckPageWhoseCloseHandsTheGameBack() throws Exception {
        root screen = startApp();
        // Columns: the game's entry view on root, the game page, and its check page.
        Object[][] games = {
                {R.id.zajindan_info_yulefragment, zajindan.class, zajindanzhenrenshenhe.class},
                {R.id.zhuanpan_info_yulefragment, zhuanpan.class, zhuanpanzhenrenshenhe.class},
                {R.id.yaoqianshu_info_yulefragment, yaoqianshu.class, yaoqianshuzhenrenshenhe.class},
                {R.id.chengyu_info_yulefragment, chengyu.class, chengyuzhenrenshenhe.class},
                {R.id.chengyujielong_info_yulefragment, chengyujielong.class, chengyujielongzhenrenshenhe.class}};
        for (Object[] row : games) {
            screen.findViewById((Integer) row[0]).performClick();
            Activity game = latest((Class<? extends Activity>) row[1]);
            // 300 ms lets each game finish setting up before the test mimics a round.
            AppHost.settle(300);
            // a round takes the game's controls away, then the game asks the router
            View control = controlOf(game);
            if (control != null) {
                control.setClickable(false);
            }
            // The key is the game's full class name plus "update", the form the router is asked
            // with after a round.
            PageRouter.getInstance().checkAllowed(game.getClass().getName() + "update");
            AppHost.settle(100);
            Activity check = latest((Class<? extends Activity>) row[2]);
            // 400 ms passes the 300 ms in which the check page picks which close image to show.
            AppHost.settle(400);
            shownClose(check).performClick();
            assertTrue(check.isFinishing());
            assertTrue(game.getClass().getSimpleName(), control == null || control.isClickable());
            // Each game is finished so the next row starts from root alone.
            game.finish();
        }
    }

    /** The control a round of the game disables and its check page gives back (chengyujielong: none). */
    static View controlOf(Activity game) {
        if (game instanceof zajindan) return ((zajindan) game).egg1;
        if (game instanceof zhuanpan) return ((zhuanpan) game).drawButton;
        if (game instanceof yaoqianshu) return ((yaoqianshu) game).manualShakeButton;
        if (game instanceof chengyu) return ((chengyu) game).claimText;
        return null;
    }

    @Test
    public void tipPagesCloseIntoTheirDialogsCloseButton() throws Exception {
        root screen = startApp();
        // The two idiom games are opened first, as a round would leave them behind their dialogs.
        for (int game : new int[]{R.id.chengyu_info_yulefragment, R.id.chengyujielong_info_yulefragment}) {
            screen.findViewById(game).performClick();
            latest(Activity.class);
        }
        // dialog, its tip page, the dialog's tip button, close button and the flag the tip page sets
        Object[][] pairs = {
                {zajindanjiangli.class, zajindantishipage.class, "kantishiyemian", "guanbi", "tipWatched"},
                {zhuanpanjiangli.class, zhuanpantishipage.class, "tipPageButton", "closeButton", "tipWatched"},
                {yaoqianshujiangli.class, yaoqianshutishipage.class, "tipPageButton", "closeButton", "tipWatched"},
                {chengyuzhengque.class, chengyuzhengquetishipage.class, "tipPageButton", "closeButton", "tipWatched"},
                {chengyushibai.class, chengyushibaitishipage.class, "tipPageButton", "closeButton", "tipWatched"},
                {jielongzhengque.class, jielongzhengquetishipage.class, "kantishiyemian", "guanbi", "tipWatched"},
                {chengyujielongshibai.class, chengyujielongshibaitishipage.class, "tipPageButton", "closeButton", "tipWatched"}};
        Activity[] dialogs = new Activity[pairs.length];
        for (int k = 0; k < pairs.length; k++) {
            // All seven dialogs are built and left open before any tip page, because each tip
            // page's close acts on its dialog.
            dialogs[k] = Robolectric.buildActivity((Class<? extends Activity>) pairs[k][0],
                    new Intent().putExtra("info", "+10 黄金豆")).setup().get();
        }
        // the dialogs choose between their tip and close buttons after 1 s
        AppHost.settle(1100);
        for (int k = 0; k < pairs.length; k++) {
            // Each tip page's close view has the id guanbi_ plus the page's simple class name and
            // is found through getIdentifier.
            Activity tip = Robolectric.buildActivity((Class<? extends Activity>) pairs[k][1]).setup().get();
            tip.findViewById(tip.getResources().getIdentifier("guanbi_" + tip.getClass().getSimpleName(), "id",
                    tip.getPackageName())).performClick();
            Activity dialog = dialogs[k];
            String name = dialog.getClass().getSimpleName();
            assertTrue(name, tip.isFinishing());
            // Fields are read by name through getField, which sees only public fields, so these
            // names must stay public.
            assertEquals(name, Boolean.TRUE, dialog.getClass().getField((String) pairs[k][4]).get(dialog));
            // After the tip page closes, the dialog has hidden its tip button and shown its close
            // button.
            assertEquals(name, View.GONE, ((View) dialog.getClass().getField((String) pairs[k][2]).get(dialog)).getVisibility());
            assertEquals(name, View.VISIBLE, ((View) dialog.getClass().getField((String) pairs[k][3]).get(dialog)).getVisibility());
        }
    }

    @Test
    public void pagesNothingOpensOpenByIntentAndTheirButtonsWork() throws Exception {
        root screen = startApp();
        drain();
        // money-tree variant page: the web-ad banner opens the ad page with no extras, its close hides it
        maibacaige tree = Robolectric.buildActivity(maibacaige.class, new Intent(screen, maibacaige.class)).setup().get();
        assertEquals(View.VISIBLE, tree.rootInfoLayout.getVisibility());
        tree.adClickImage.performClick();
        assertNull(((guanggaopage) latest(guanggaopage.class)).rewardType);
        tree.closeImage.performClick();
        assertEquals(View.GONE, tree.rootInfoLayout.getVisibility());
        tree.backLayout.performClick();
        assertTrue(tree.isFinishing());

        dangzhudingbu top = Robolectric.buildActivity(dangzhudingbu.class).setup().get();
        top.onBackPressed();
        assertTrue(top.isFinishing());

        guankanshipinlingqujiangli video = Robolectric.buildActivity(guankanshipinlingqujiangli.class).setup().get();
        video.guanbi_guankanshipinlingqujiangli.performClick();
        assertTrue(video.isFinishing());

        // the notice counts down 5 s before its confirm button works
        yingxiaoshuoming notice = Robolectric.buildActivity(yingxiaoshuoming.class, new Intent()
                .putExtra("info", "说明").putExtra("quedinginfo", "确定")).setup().get();
        assertEquals("说明", notice.titleText.getText().toString());
        // The confirm button is not clickable while the countdown runs.
        assertFalse(notice.confirmButton.isClickable());
        AppHost.settle(1100);
        // After about 1 s the label counts 5 − 1 = 4 seconds left.
        assertEquals("4秒后关闭", notice.confirmButton.getText().toString());
        AppHost.settle(4000);
        // By 5.1 s the countdown has ended and the label shows the quedinginfo text again.
        assertEquals("确定", notice.confirmButton.getText().toString());
        notice.confirmButton.performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void pagesStopTheirTimersAndLetGoWhenTheyAreGone() throws Exception {
        root screen = startApp();
        // the games behind the dialogs, as a played round leaves them
        for (int game : new int[]{R.id.zajindan_info_yulefragment, R.id.zhuanpan_info_yulefragment, R.id.yaoqianshu_info_yulefragment,
                R.id.chengyu_info_yulefragment, R.id.chengyujielong_info_yulefragment, R.id.zouluzhengbasai_info_yulefragment}) {
            screen.findViewById(game).performClick();
            latest(Activity.class);
        }
        AppHost.settle(500);
        drain();
        // These pages must all cancel their public Timer field when they are destroyed.
        Class<?>[] pages = {chengyu.class, chengyujielong.class, chengyujielongshibai.class, chengyujielongshibaitishipage.class,
                chengyujielongzhenrenshenhe.class, chengyushibai.class, chengyushibaitishipage.class, chengyuzhengque.class,
                chengyuzhengquetishipage.class, chengyuzhenrenshenhe.class, dabiaosai.class, denglujiangli.class, jianglijieguo.class,
                jielongzhengque.class, jielongzhengquetishipage.class, shezhichenggong.class, yaoqianshu.class, yaoqianshujiangli.class,
                yaoqianshutishipage.class, yaoqianshuzhenrenshenhe.class, zajindan.class, zajindanjiangli.class, zajindantishipage.class,
                zajindanzhenrenshenhe.class, zhuanpan.class, zhuanpanjiangli.class, zhuanpantishipage.class, zhuanpanzhenrenshenhe.class};
        for (Class<?> page : pages) {
            Intent intent = new Intent(screen, page).putExtra("info", "+10 黄金豆");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup();
            Timer timer = null;
            // The page's Timer is found by type among its public fields; if there are several, the
            // last one scanned is the one checked.
            for (java.lang.reflect.Field field : page.getFields()) {
                if (field.getType() == Timer.class) timer = (Timer) field.get(controller.get());
            }
            // Pause, stop and destroy run in the order Android would run them.
            controller.pause().stop().destroy();
            try {
                // java.util.Timer.schedule throws IllegalStateException once the timer is
                // cancelled, so reaching the next line means it is still live. A page with no
                // public Timer field leaves timer null and fails here with NullPointerException.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                    }
                }, 0);
                throw new AssertionError(page.getSimpleName() + " left its timer running");
            } catch (IllegalStateException cancelled) {
            }
        }
        drain();

        // No timer is checked for yinsizhengce; it must clear its static instance on destroy.
        ActivityController<yinsizhengce> privacy = Robolectric.buildActivity(yinsizhengce.class).setup();
        privacy.pause().stop().destroy();
        assertNull(yinsizhengce.instance);
    }

    // ---- the ad SDK test pages ----

    @Test
    public void adTestPagesLoadShowAndCloseTheirPlaceholderAds() throws Exception {
        startApp();
        // native express: loaded and rendered into the page, taken away with the page
        ActivityController<test4> nativePage = Robolectric.buildActivity(test4.class).setup();
        AppHost.settle(200);
        assertTrue(AppHost.visibleTexts(nativePage.get().adContainer).contains("广告"));
        nativePage.pause().stop().destroy();
        assertEquals(0, nativePage.get().adContainer.getChildCount());

        // banner: a closed banner is replaced by a fresh one
        test5 bannerPage = Robolectric.buildActivity(test5.class).setup().get();
        AppHost.settle(200);
        View first = bannerPage.bannerView;
        assertTrue(AppHost.visibleTexts(first).contains("广告"));
        // onADClosed is called directly, as the SDK would call it.
        bannerPage.onADClosed();
        AppHost.settle(200);
        assertNotSame(first, bannerPage.bannerView);
        assertTrue(AppHost.visibleTexts(bannerPage.bannerView).contains("广告"));
        // a failed load retries after 5 s, but not once the page is gone
        ActivityController<test5> failingBanner = Robolectric.buildActivity(test5.class).setup();
        // The page is destroyed right after the failure, so 5.5 s later the pending retry must
        // have produced no banner.
        failingBanner.get().onNoAD(null);
        failingBanner.pause().stop().destroy();
        AppHost.settle(5500);
        assertNull(failingBanner.get().bannerView);

        // interstitial: load shows it over the page, close takes it away
        test6 interstitialPage = Robolectric.buildActivity(test6.class).setup().get();
        View content = interstitialPage.findViewById(android.R.id.content);
        // show is pressed before load; the ad text appears only after load.
        interstitialPage.showButton.performClick();
        interstitialPage.loadButton.performClick();
        AppHost.settle(200);
        assertTrue(AppHost.visibleTexts(content).contains("广告"));
        interstitialPage.closeButton.performClick();
        AppHost.settle(200);
        assertFalse(AppHost.visibleTexts(content).contains("广告"));
        // openButton shows the ad text again after it was closed.
        interstitialPage.openButton.performClick();
        AppHost.settle(200);
        assertTrue(AppHost.visibleTexts(content).contains("广告"));

        // reward video: plays over the page, rewards, closes and loads the next one
        test7 videoPage = Robolectric.buildActivity(test7.class).setup().get();
        AppHost.settle(200);
        // adLoaded turns true once the load finishes within 200 ms.
        assertTrue(videoPage.adLoaded);
        videoPage.videoButton.performClick();
        AppHost.settle(200);
        assertTrue(AppHost.visibleTexts(videoPage.findViewById(android.R.id.content)).contains("广告"));
        // 1 s after playing began, the ad text is gone.
        AppHost.settle(1000);
        assertFalse(AppHost.visibleTexts(videoPage.findViewById(android.R.id.content)).contains("广告"));
        // The shown ad object is kept so the reloaded one can be told apart by identity.
        Object shown = videoPage.rewardVideoAd;
        // Another 1.2 s lets the next ad load and replace rewardVideoAd.
        AppHost.settle(1200);
        assertNotSame(shown, videoPage.rewardVideoAd);
        assertTrue(videoPage.adLoaded);
    }

    /** The one close image the check page picked (after 300 ms), by its id close1..5_page. */
    static View shownClose(Activity page) {
        String name = page.getClass().getSimpleName();
        // Checks close1_ to close5_ in order; the first clickable image is returned and must also
        // be visible.
        for (int k = 1; k <= 5; k++) {
            View image = page.findViewById(page.getResources().getIdentifier("close" + k + "_" + name, "id", page.getPackageName()));
            if (image.isClickable()) {
                assertEquals(View.VISIBLE, image.getVisibility());
                return image;
            }
        }
        throw new AssertionError(name + " shows no close image");
    }

    // ---- helpers ----

    /** Starts the app as the launcher does and keeps the controller of root. */
    static ActivityController<root> launch() throws InterruptedException {
        // MainActivity's onCreate starts root and finishes; the intent it started is taken from
        // its shadow and used to build root.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<root> controller = Robolectric.buildActivity(root.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        // 1.5 s lets root's start-up run; drain then discards what it started, such as the
        // newcomer tip.
        AppHost.settle(1500);
        drain();
        return controller;
    }

    /** Forgets the activities started so far (the router's tip at the first launch of a run). */
    static void drain() {
        // The loop has no body: each call removes one intent, until the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Builds the most recently started activity of the given type (later ones of other types are dropped). */
    static Activity latest(Class<? extends Activity> type) {
        // Intents are removed one at a time, and those of other types are discarded. A matching
        // one is built with setup, so the page runs its full create, start and resume.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (type.isAssignableFrom(AppHost_classOf(next))) {
                return Robolectric.buildActivity(AppHost_classOf(next), next).setup().get();
            }
        }
        // Reached when the queue empties with no match.
        throw new AssertionError("no " + type.getSimpleName() + " was started");
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> AppHost_classOf(Intent intent) {
        try {
            // The class is loaded by the component's class name; a missing class becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
