/*
 * Drives the Yule tab of the app under Robolectric, using the backend process that AppTestBase
 * starts, and checks what the user's actions change. It checks which activities get started with
 * which string extras, the values held in MainActivity.gameData, and the texts and drawables the
 * tab shows afterwards. Each test starts the app the way the launcher does, moves the root
 * screen's pager to the tab, acts on views, and then calls AppHost.settle so the main looper and
 * the app's threads run the follow-up work before the asserts. started() empties the root screen's
 * queue of started intents, so each check sees only what was started after the previous drain.
 * awaitRequest matches requests the app sent in the backend's log and removes the line it matched.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bakul.fhsj.R;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import app.net.AppUtils;
import app.net.RequestParams;
import app.ui.HeshuiFragment;
import app.ui.HomeFragment;
import app.ui.MineFragment;
import app.ui.YuleFragment;

import host.AppHost;
import host.AppTestBase;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Yule tab: seven-day sign-in, share, pull to refresh, gold-to-cash exchange, newbie guide, game shortcuts. */
public class YuleTest extends AppTestBase {

    /**
     * On a fresh streak only day 1 is clickable, and one click starts two pages at once: the ad
     * page and the result popup, both carrying qiandao_110.
     */
    @Test
    public void openSignInDayOpensAdPageCreditsTenGoldAndIsDone() throws Exception {
        root screen = yuleTab();
        YuleFragment yule = YuleFragment.instance;
        assertTrue(yule.signDay1Layout.isClickable());
        assertFalse(yule.signDay2Layout.isClickable());
        // Gold is read before the click, so the check holds whatever total the start-up replies
        // left in gameData.
        int gold = MainActivity.gameData.gold;

        yule.signDay1Layout.performClick();
        List<Intent> started = started(screen);
        // Exactly two intents are expected, so any other page started by the click fails here;
        // their order is not checked, since assertIntent searches the whole list.
        assertEquals(2, started.size());
        assertIntent(started, guanggaopage.class, "info", "qiandao_110", "jinbi", "19");
        Intent result = assertIntent(started, jianglijieguo.class, "info", "+10 黄金豆", "frompage", "qiandao_110");
        // This is checked before any settle, so the ten gold must already be in gameData when
        // performClick returns.
        assertEquals(gold + 10, MainActivity.gameData.gold.intValue());

        // The settle lets the tab redraw from the new state before its views are read.
        AppHost.settle(300);
        assertEquals("1", yule.todayText.getText().toString());
        // getCreatedFromResId gives the drawable resource the ImageView was set from, which is how
        // the signed-day image is told apart from the others.
        assertEquals(R.drawable.yijingqian, shadowOf(yule.day1Image.getDrawable()).getCreatedFromResId());
        assertFalse(yule.signDay1Layout.isClickable());
        assertEquals(String.valueOf(gold + 10), yule.goldText.getText().toString());
        // The popup is built from the very intent the click produced, so the text it shows comes
        // from that intent's extras.
        Activity popup = Robolectric.buildActivity(jianglijieguo.class, result).setup().get();
        assertEquals("+10 黄金豆", ((TextView) popup.findViewById(R.id.info_jianglijieguo)).getText().toString());
    }

    /**
     * Both the home tab's sign-in button and the Heshui tab's sign-in row act on the first day
     * still open in the Yule tab.
     */
    @Test
    public void homeAndHeshuiSignInShortcutsClickTheFirstOpenDay() throws Exception {
        root screen = startApp();
        HomeFragment.instance.signInButton.performClick();
        // Without any tab switch, the home button leads to the same ad page and jinbi value as a
        // day-1 click in the Yule tab.
        assertIntent(started(screen), guanggaopage.class, "info", "qiandao_110", "jinbi", "19");
        // This settle lets the day-1 sign-in finish, so the streak is one when the next refresh
        // runs.
        AppHost.settle(300);

        // A streak of one whose second day is the doubling day opens day 2 only.
        MainActivity.gameData.doubleDay = 1;
        // gameData is changed directly, so refreshActivities has the views read it again, and the
        // settle then runs the redraw.
        AppUtils.getInstance().refreshActivities();
        AppHost.settle(300);
        assertTrue(YuleFragment.instance.signDay2Layout.isClickable());
        // Day 2 is now the first open day, so the shortcut's extras carry jinbi 59 rather than the
        // 19 of day 1.
        HeshuiFragment.instance.qiandaoLayout.performClick();
        // This is checked straight after the click with no settle, so the root screen's loading
        // layer must be shown on the click itself.
        assertEquals(View.VISIBLE, screen.loadingLayout.getVisibility());
        List<Intent> started = started(screen);
        assertIntent(started, guanggaopage.class, "info", "qiandao_110", "jinbi", "59");
        // Closing the sign-in result takes the loading layer away again.
        Activity popup = Robolectric.buildActivity(jianglijieguo.class,
                assertIntent(started, jianglijieguo.class, "frompage", "qiandao_110")).setup().get();
        AppHost.settle(1100);
        // The popup's confirm button is what hides the root screen's loading layer; the short
        // settle lets that change reach the screen.
        popup.findViewById(R.id.queding_jianglijieguo).performClick();
        AppHost.settle(200);
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
    }

    /**
     * Days up to signDays are drawn as signed. The next day opens only when doubleDay equals the
     * streak length (1 opening day 2 in the test above, 3 opening day 4 here), and that day then
     * shows the fanbei image.
     */
    @Test
    public void streakOpensOnlyTheDoublingDayAndAFullWeekClosesAll() throws Exception {
        yuleTab();
        YuleFragment yule = YuleFragment.instance;
        // signDays is held as a string in gameData, so the streak is set as "3".
        MainActivity.gameData.signDays = "3";
        AppUtils.getInstance().refreshActivities();
        AppHost.settle(300);
        // The tip text follows the streak: it reads 149 with three signed days and goes back to 19
        // once all seven are signed.
        assertEquals("149", yule.pointsTipText.getText().toString());
        assertEquals(R.drawable.yijingqian, shadowOf(yule.day3Image.getDrawable()).getCreatedFromResId());
        // doubleDay is not 3 at this point, so day 4 stays shut.
        assertFalse(yule.signDay4Layout.isClickable());

        MainActivity.gameData.doubleDay = 3;
        AppUtils.getInstance().refreshActivities();
        AppHost.settle(300);
        assertTrue(yule.signDay4Layout.isClickable());
        assertEquals(R.drawable.fanbei, shadowOf(yule.day4Image.getDrawable()).getCreatedFromResId());

        // With all seven days signed, every day is shut even though doubleDay still equals 3.
        MainActivity.gameData.signDays = "7";
        AppUtils.getInstance().refreshActivities();
        AppHost.settle(300);
        assertEquals("19", yule.pointsTipText.getText().toString());
        for (View day : new View[]{yule.signDay1Layout, yule.signDay2Layout, yule.signDay3Layout, yule.signDay4Layout,
                yule.signDay5Layout, yule.signDay6Layout, yule.signDay7Layout}) {
            assertFalse(day.isClickable());
        }
    }

    @Test
    public void shareSendsTheWebPageToWeChatAndTheRewardShowsAmountAndCount() throws Exception {
        root screen = yuleTab();
        YuleFragment.instance.fenxiangweixin.performClick();
        // lastReq holds the request of the latest click, so it is read straight after
        // performClick.
        SendMessageToWX.Req req = (SendMessageToWX.Req) AppUtils.api.lastReq;
        // WXSceneSession sends the page to a chat rather than to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://test.app.example/6bb/bzdd.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("步赚多多", req.message.title);
        assertEquals("走路和趣味活动获取海量黄金豆，每天都有惊喜！", req.message.description);
        // A non-empty thumbData means a thumbnail image was encoded into the message.
        assertTrue(req.message.thumbData.length > 0);
        // shareinghaoyou marks a share that is waiting for WeChat's answer; it is false again once
        // the answer has been handled.
        assertTrue(MainActivity.shareState.shareinghaoyou);

        // WeChat answers through the app's callback page, which asks the backend for the reward.
        MainActivity.gameData.setGold(0);
        JSONArray reward = shareAnswered(screen);
        assertFalse(MainActivity.shareState.shareinghaoyou);
        // Element 1 of the reply is the backend's share count, which is 1 for the first share.
        assertEquals("1", reward.getString(1));
        // Gold becomes the backend's total from element 0, not the old gold plus 50.
        assertEquals(reward.getInt(0), MainActivity.gameData.gold.intValue());
        assertEquals("1", YuleFragment.instance.shareCountText.getText().toString());
        assertIntent(started(screen), jianglijieguo.class, "info", "+50 黄金豆");

        YuleFragment.instance.fenxiangweixin.performClick();
        // The second share gets a count of 2 from the backend, and the tab shows that count.
        assertEquals("2", shareAnswered(screen).getString(1));
        assertEquals("2", YuleFragment.instance.shareCountText.getText().toString());
    }

    /**
     * When the gold held is above the reply's total, both gold and share count keep their old
     * values, yet the popup still opens.
     */
    @Test
    public void shareRewardWithALowerGoldTotalKeepsGoldAndCountButShowsThePopup() throws Exception {
        root screen = yuleTab();
        // 99999 is set before the share so that the reply's total comes in below it.
        MainActivity.gameData.setGold(99999);
        YuleFragment.instance.fenxiangweixin.performClick();
        assertEquals("1", shareAnswered(screen).getString(1));
        assertEquals(99999, MainActivity.gameData.gold.intValue());
        // The share count is held back together with the gold, so the tab still shows 0.
        assertEquals("0", YuleFragment.instance.shareCountText.getText().toString());
        assertIntent(started(screen), jianglijieguo.class, "info", "+50 黄金豆");
    }

    /**
     * A drag down the tab's SpringView, sent as raw touch events, starts a refresh that sends
     * shuaxinallinfo to the backend and then closes again once the reply is handled.
     */
    @Test
    public void pullingTheTabDownRefreshesAndEndsTheRefresh() throws Exception {
        yuleTab();
        SpringView spring = YuleFragment.instance.springview;
        // The tab must have been laid out, so that the events below land on a sized view.
        assertTrue(spring.getHeight() > 0);
        // The log is cleared so that awaitRequest cannot match a shuaxinallinfo line left from
        // start-up.
        backend.log.clear();
        long t = SystemClock.uptimeMillis();
        // All events share the down time t and have growing event times, so they form one gesture:
        // down at y 50, then moves to y 100 through 500.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Traced through SpringView: the move to 100 passes the touch slop and starts the drag
        // there, and the move to 500 sets the offset to (500 - 100) / 2 = 200 px, which the test
        // expects to be past the height that starts a refresh.
        for (int y = 100; y <= 500; y += 100) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting the finger with the offset past the limit starts the refresh and calls the
        // listener's onRefresh.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        assertTrue(spring.isRefreshing);
        // The header view is a TextView whose text shows the refresh state.
        assertEquals("正在刷新", ((TextView) spring.headerView).getText().toString());
        // The request must carry the user id as its first argument.
        awaitRequest("POST shuaxinallinfo [\"" + MainActivity.gameData.userId + "\"");

        // The wait covers the reply and the app's call that ends the refresh; afterwards the
        // content is back at offset 0 and the header text has reset.
        AppHost.settle(1200);
        assertFalse(spring.isRefreshing);
        assertEquals(0, spring.offset);
        assertEquals("下拉刷新", ((TextView) spring.headerView).getText().toString());
    }

    /**
     * 10000 gold exchanges for exactly 1.0 cash and leaves 0 gold, and both the exchange page and
     * the Yule tab show the new totals.
     */
    @Test
    public void exchangeTurnsAllGoldIntoCash() throws Exception {
        root screen = yuleTab();
        // The gold total comes from a backend reply for 10000 coins rather than from writing
        // gameData directly.
        earnOnServer("10000");
        float cash = MainActivity.gameData.cash;
        duihuanxianjin page = openExchange(screen);
        // At 10000 gold the button is clickable; this is the line the next test stays below.
        assertTrue(page.exchangeButton.isClickable());
        page.exchangeButton.performClick();
        awaitRequest("POST duihuan");
        // The settle lets the duihuan reply update gameData, the page and the toast.
        AppHost.settle(500);

        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainActivity.gameData.gold.intValue());
        // Cash is a float, so it is compared with a tolerance of 0.001.
        assertEquals(cash + 1.0f, MainActivity.gameData.cash, 0.001f);
        assertEquals("0", page.huangjindouText.getText().toString());
        // yuerText shows cash as String.valueOf(float), so 1.0f reads as "1.0".
        assertEquals(String.valueOf(cash + 1.0f), page.yuerText.getText().toString());
        assertEquals("0", YuleFragment.instance.goldText.getText().toString());
    }

    /**
     * With 50 gold the button is grey and cannot be clicked; forcing the exchange anyway brings
     * back the error toast and leaves the totals unchanged.
     */
    @Test
    public void exchangeBelowTenThousandIsGreyAndNothingToConvertShowsTheErrorToast() throws Exception {
        root screen = yuleTab();
        earnOnServer("50");
        int gold = MainActivity.gameData.gold;
        duihuanxianjin page = openExchange(screen);
        assertFalse(page.exchangeButton.isClickable());
        // The background's resource id is how the grey button image is recognised.
        assertEquals(R.drawable.button_zuanqian_huise, shadowOf(page.exchangeButton.getBackground()).getCreatedFromResId());

        // Less than 100 gold makes no cent: the reply brings the same totals back.
        page.onClick(page.exchangeButton);
        awaitRequest("POST duihuan");
        AppHost.settle(500);
        assertEquals("数据异常，请稍后再试!", ShadowToast.getTextOfLatestToast());
        // Gold is unchanged, and the page still shows the same figure.
        assertEquals(gold, MainActivity.gameData.gold.intValue());
        assertEquals(String.valueOf(gold), page.huangjindouText.getText().toString());
    }

    /**
     * Both newbie-guide rows open xinrenbikan, which loads its page from the backend's host on the
     * port one above the backend's.
     */
    @Test
    public void newbieGuideRowsLoadTheGuidePageFromTheBackendHost() throws Exception {
        root screen = yuleTab();
        for (int row : new int[]{R.id.xinrenbikan_info_yulefragment, R.id.xinrenbikan2_info_yulefragment}) {
            YuleFragment.rootView.findViewById(row).performClick();
            xinrenbikan guide = (xinrenbikan) open(screen);
            assertEquals("http://127.0.0.1:" + (backend.port + 1) + "/xinrenbikan_bzdd.htm",
                    shadowOf(guide.webView).getLastLoadedUrl());
        }
    }

    /**
     * The loading view stays up while a page has started but not finished, and goes away once it
     * finishes; no thread may crash in between.
     */
    @Test
    public void newbieGuideShowsItsLoadingViewOnlyWhileASlowPageLoads() throws Exception {
        root screen = yuleTab();
        YuleFragment.rootView.findViewById(R.id.xinrenbikan_info_yulefragment).performClick();
        xinrenbikan guide = (xinrenbikan) open(screen);
        // The WebViewClient that the page installed is taken from the shadow, so page events can
        // be sent to it by hand.
        WebViewClient client = shadowOf(guide.webView).getWebViewClient();
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread during the slow load are recorded instead of ending the
        // run; the finally block restores the usual handler even if the settle throws.
        Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> crashes.add(thrown));
        try {
            // Calling onPageStarted with no favicon, and no onPageFinished for 1.5 s, plays a slow
            // page load.
            client.onPageStarted(guide.webView, guide.webView.getUrl(), null);
            AppHost.settle(1500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(List.of(), crashes);
        assertEquals(View.VISIBLE, guide.loadingLayout.getVisibility());
        // The finish event hides the loading view at once, with no settle needed.
        client.onPageFinished(guide.webView, guide.webView.getUrl());
        assertEquals(View.GONE, guide.loadingLayout.getVisibility());
    }

    /**
     * In mode "0", the Yule tab shows shangyong and hides shenhe, and the Mine tab shows
     * tixiancontent_wodefragment and hides pingshenmianban_wodefragment.
     */
    @Test
    public void normalModeShowsTheNormalSectionsOfYuleAndMine() throws Exception {
        // startApp is not used here because the mode has to be set between building MainActivity
        // and building the root screen.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mode is set before open() builds the root screen, so the tabs read "0" when they are
        // created.
        MainActivity.reviewConfig.mode = "0";
        open(launcher);
        AppHost.settle(1500);
        assertEquals(View.VISIBLE, YuleFragment.instance.shangyong.getVisibility());
        assertEquals(View.GONE, YuleFragment.instance.shenhe.getVisibility());
        assertEquals(View.VISIBLE, MineFragment.instance.tixiancontent_wodefragment.getVisibility());
        assertEquals(View.GONE, MineFragment.instance.pingshenmianban_wodefragment.getVisibility());
    }

    @Test
    public void gameShortcutsOpenTheirPages() throws Exception {
        root screen = yuleTab();
        // Each pair maps a view id on the tab to the page its click must start; several games have
        // two entries that lead to the same page.
        Object[][] shortcuts = {
                {R.id.chengyu_info_yulefragment, chengyu.class}, {R.id.gochengyu_info_yulefragment, chengyu.class},
                {R.id.zajindan_info_yulefragment, zajindan.class}, {R.id.gozajindan_info_yulefragment, zajindan.class},
                {R.id.yaoqianshu_info_yulefragment, yaoqianshu.class}, {R.id.goyaoqianshu_info_yulefragment, yaoqianshu.class},
                {R.id.zhuanpan_info_yulefragment, zhuanpan.class}, {R.id.chengyujielong_info_yulefragment, chengyujielong.class},
                {R.id.zouluzhengbasai_info_yulefragment, dabiaosai.class}, {R.id.fulishipin_info_yulefragment, guanggaopage.class}};
        for (Object[] shortcut : shortcuts) {
            View view = YuleFragment.rootView.findViewById((Integer) shortcut[0]);
            // isShown needs the view and all its parents to be visible, so a shortcut hidden in
            // the current mode fails here.
            assertTrue(view.isShown());
            view.performClick();
            // started() empties the queue on every round, so exactly one intent means this click
            // started exactly one page.
            List<Intent> started = started(screen);
            assertEquals(1, started.size());
            assertEquals(((Class<?>) shortcut[1]).getName(), started.get(0).getComponent().getClassName());
        }
    }

    private root yuleTab() throws Exception {
        // Page 2 of the root screen's pager is the Yule tab, and the settle lets the fragment show
        // before its views are read.
        root screen = startApp();
        screen.viewPager.setCurrentItem(2);
        AppHost.settle(300);
        return screen;
    }

    /** All activities the screen started since the last call, oldest first. */
    private static List<Intent> started(Activity screen) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity removes and returns the most recent intent first, so inserting
        // each one at index 0 gives oldest-first order and leaves the queue empty.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            intents.add(0, next);
        }
        return intents;
    }

    /** The one intent for the page among those started, with the given extras (name, value, ...). */
    private static Intent assertIntent(List<Intent> started, Class<?> page, String... extras) {
        // The first intent of the page's class wins. Extras come as name/value pairs, each read
        // with getStringExtra and compared with the given string, with the name used as the
        // failure message.
        for (Intent intent : started) {
            if (intent.getComponent().getClassName().equals(page.getName())) {
                for (int i = 0; i < extras.length; i += 2) {
                    assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
                }
                return intent;
            }
        }
        // The failure message lists every intent that was started.
        throw new AssertionError(page.getSimpleName() + " was not started: " + started);
    }

    /**
     * Shows WeChat's answer to the share just sent (the callback page it started), then returns the
     * backend's fenxiangjiangli reply [gold, share count, amount shown] once the app has it.
     */
    private static JSONArray shareAnswered(root screen) throws Exception {
        // open builds the page the screen started last, which is WeChat's callback page, and that
        // page must already be finishing itself once setup returns.
        assertTrue(open(screen).isFinishing());
        // The match takes the action and the quoted user id, and removing the matched line lets a
        // second share wait for its own request.
        String line = awaitRequest("POST fenxiangjiangli [\"" + MainActivity.gameData.userId);
        AppHost.settle(300);
        // The settle lets the app apply the reply before its payload is returned.
        return replyOf(line);
    }

    /** Sends the ad page's reward request for the coins and lets its reply set the gold total. */
    private static void earnOnServer(String coins) throws Exception {
        // Only type, userId, info and coins are filled in, with type pingshenstate and info
        // fulishipin.
        RequestParams params = new RequestParams();
        params.type = "pingshenstate";
        params.userId = MainActivity.gameData.userId;
        params.info = "fulishipin";
        params.coins = coins;
        AppUtils.getInstance().uploadData(params);
        // The call waits until the backend has logged the request, and the settle then lets the
        // reply reach gameData.
        awaitRequest("POST pingshenstate");
        AppHost.settle(500);
    }

    private duihuanxianjin openExchange(root screen) {
        // Intents left over from earlier steps are drained, so the queue holds only what the
        // exchange row starts.
        started(screen);
        YuleFragment.rootView.findViewById(R.id.duihuanxianjin_yuleFragment).performClick();
        return (duihuanxianjin) open(screen);
    }
}
