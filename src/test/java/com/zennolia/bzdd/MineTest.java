/*
 * Drives the Mine tab through Robolectric against the test backend from AppTestBase. Each test
 * starts the launcher and taps views held by MineFragment.instance or by the pages it opens. It
 * then checks the shared MainActivity state, the intents that were started and the requests the
 * backend logged. Replies are either awaited from the backend log or handed straight to
 * JsBridgeHandler, so a reply's handling can be checked with no network round trip. Started
 * intents are taken off the activity shadow one at a time, so every helper that drains them
 * depends on the order in which the tests call it.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.bakul.fhsj.R;

import app.net.JsBridgeHandler;
import app.ui.HomeFragment;
import app.ui.MainDataTask;
import app.ui.MineFragment;

import host.AppHost;
import host.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: withdrawal, login reward, shortcuts, leaderboard, copy ID, contact and web pages. */
public class MineTest extends AppTestBase {

    // ---- withdrawal ----

    @Test
    public void withdrawalSendsThePickedAmountAndShowsTheBackendsAnswer() throws Exception {
        // startMine has already drained the intents the launch opened by itself, so later
        // getNextStartedActivity calls see only what these taps open.
        root screen = startMine();
        MineFragment mine = MineFragment.instance;
        MainActivity.gameData.cash = 0.5f;   // what an exchange leaves
        assertTrue(mine.tixian_2.isClickable());
        // Picking an amount and then tapping withdraw disables the button and shows the loading
        // layer until a reply arrives; the two checks below catch that state before any reply is
        // handled.
        mine.tixian_2.performClick();
        mine.withdrawButton.performClick();
        assertFalse(mine.withdrawButton.isClickable());
        assertEquals(View.VISIBLE, screen.loadingLayout.getVisibility());

        // awaitRequest blocks until the backend log holds this POST; the body must carry the
        // tixian2 event followed by the value 0.00.
        assertTrue(awaitRequest("POST tixian2").contains("\"tixian2\"], \"1\": [\"0.00\""));
        AppHost.settle(300);
        // A new user on the stand-in is registered less than a day ago.
        Activity notice = open(screen);
        // The refusal arrives as the tixiantishi notice page, with its text in the title view.
        assertTrue(notice instanceof tixiantishi);
        assertEquals("注册不满24小时不可以提现！", ((TextView) notice.findViewById(R.id.title_tixiantishi)).getText().toString());
        // Once the reply is handled, the button and loading layer are released and the picked
        // amount is back at 0. Cash stays at 0.5, so nothing was taken off locally.
        assertTrue(mine.withdrawButton.isClickable());
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
        assertEquals(0f, mine.selectedWithdrawAmount, 0f);
        assertEquals(0.5f, MainActivity.gameData.cash, 0f);

        mine.tixianshuoming_wodefragment.performClick();
        // The rules page gets its text through the info extra, so the text is checked on the
        // intent without building the page.
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(tixianshuoming.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("info").contains("每个用户每天只能提现1次"));
    }

    @Test
    public void withdrawalReplyKeepsTheNewCashOrSaysItWasRefused() throws Exception {
        root screen = startMine();
        MineFragment mine = MineFragment.instance;
        MainActivity.gameData.cash = 1f;
        // Puts the screen into the waiting state that a sent withdrawal leaves, so the reply
        // handler can be seen releasing it.
        mine.withdrawButton.setClickable(false);
        screen.loadingLayout.setVisibility(View.VISIBLE);

        // Accepted: a day old, and the backend's cash is lower than the app's.
        reply("tixian03", "0.70", "false", "false", "false", "false", "false", "false", "48", "0.3");
        AppHost.settle(200);
        assertEquals("提现0.3元，24小时内审核，请耐心等待.", nextNotice(screen));
        assertEquals(0.7f, MainActivity.gameData.cash, 0f);
        // The balance label takes the reply's cash as well, and withdrawTier1 stays false.
        assertEquals("0.7", mine.yuer_wodefragment.getText().toString());
        assertFalse(MainActivity.gameData.withdrawTier1);
        assertTrue(mine.withdrawButton.isClickable());
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());

        // Refused: the cash did not change.
        reply("tixian2", "0.70", "false", "false", "false", "false", "false", "false", "48", "0.5");
        AppHost.settle(200);
        assertTrue(nextNotice(screen).startsWith("提现失败！请检查"));
        assertEquals(0.7f, MainActivity.gameData.cash, 0f);
    }

    @Test
    public void withdrawalChecksRunInTheirOrderAndSendNothing() throws Exception {
        root screen = startMine();
        MineFragment mine = MineFragment.instance;
        // With no amount picked, the first check fires; withdrawNotice also asserts that the
        // button and loading layer were released straight away.
        assertEquals("请选择提现金额", withdrawNotice(screen, mine));
        mine.tixian_30.performClick();
        assertEquals("余额不足,先赚钱吧!", withdrawNotice(screen, mine));
        // The balance is checked before the amount rule.
        mine.tixian_6.performClick();
        assertEquals("余额不足,先赚钱吧!", withdrawNotice(screen, mine));
        // With 200 in cash the balance check passes, so tixian_6 now fails on the amount rule
        // instead.
        MainActivity.gameData.cash = 200f;
        assertEquals("提现失败！目前仅开放0.3元、0.5元及1元提现，高额提现有待后续版本更新后开放，感谢支持！", withdrawNotice(screen, mine));
        // An account not bound to WeChat is stopped before everything else.
        MainActivity.gameData.account = "2020bxfczzd2020#";
        // Even with 200 in cash and an amount picked, the unbound account is the notice shown.
        mine.tixian_30.performClick();
        assertEquals("请先绑定提现的微信号!", withdrawNotice(screen, mine));

        // The pause gives any late request time to reach the log; none of these refusals may post
        // a withdrawal.
        AppHost.settle(500);
        // The log is read under its own lock because the backend thread appends to it.
        synchronized (backend.log) {
            assertFalse(backend.log.toString().contains("POST tixian"));
        }
    }

    // ---- login reward popup ----

    @Test
    public void loginRewardPopupShowsTheRewardAndOpensTheFirstGame() throws Exception {
        // A slow phone: the main thread is held just after the login request went out, so the
        // reply is handled before the rest of Mine's view is made.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                // Robolectric writes log lines through ShadowLog.stream, so sleeping here holds
                // whichever thread logs the login line for 800 ms.
                if (line.contains("login_bendi")) {
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                super.println(line);
            }
        };
        root screen = startOnANewDay();
        // Reset after the start so later logging is not slowed.
        ShadowLog.stream = null;
        // Element 1 of the login reply is the day's reward.
        assertEquals("58", loginReply().getString(1));
        denglujiangli page = loginPopup(screen);
        assertEquals("+58 黄金豆", page.infoText.getText().toString());
        // The go button's label and the close button appear only after the popup's delay, hence
        // the 1100 ms wait.
        AppHost.settle(1100);
        assertEquals("砸金蛋", page.gorenwuButton.getText().toString());
        assertEquals(View.VISIBLE, page.closeButton.getVisibility());

        page.gorenwuButton.performClick();
        // Going to the game also finishes the popup and, after a pause, moves the pager to tab 2.
        assertEquals(zajindan.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        AppHost.settle(600);
        assertEquals(2, screen.viewPager.getCurrentItem());
        // This start's user holds the login reward: the next reward's total builds on it.
        HomeFragment.instance.jinbiEvent1Icon.performClick();
        // The claim request's first value is the new total: 58 from the login plus 22 from this
        // event, which is 80. The app's gold then takes the same number.
        assertEquals(58 + 22, replyOf(awaitRequest("POST addjinbifromlingqujinbibushu")).getInt(0));
        AppHost.settle(300);
        assertEquals(58 + 22, (int) MainActivity.gameData.gold);

        // A second start the same day: no reward ("-1"), no popup.
        screen = startApp();
        assertEquals("-1", loginReply().getString(1));
        // loginPopup finds no denglujiangli intent among the pages this start opened, so it
        // returns null.
        assertNull(loginPopup(screen));

        screen = startOnANewDay();
        loginReply();
        denglujiangli next = loginPopup(screen);
        AppHost.settle(1100);
        // Close ends the popup without opening anything.
        next.closeButton.performClick();
        assertTrue(next.isFinishing());
    }

    @Test
    public void loginRewardDoubleGoesThroughTheAdPage() throws Exception {
        root screen = startOnANewDay();
        loginReply();
        MainActivity.adConfig.mode = "1";   // the switch that sends rewards through the ad page
        denglujiangli page = loginPopup(screen);
        page.fanbeiButton.performClick();
        guanggaopage ad = (guanggaopage) open(page);
        // The ad page receives the reward type and the coin amount as strings.
        assertEquals("denglujiangli", ad.rewardType);
        assertEquals("58", ad.coinAmount);

        // Leaving the ad page sends pingshenstate. Its reply's first value becomes the app's gold,
        // and the popup finishes and opens the result page with the single reward text.
        ad.backButton.performClick();
        String doubled = awaitRequest("POST pingshenstate");
        AppHost.settle(500);
        assertTrue(page.isFinishing());
        assertEquals(replyOf(doubled).getInt(0), (int) MainActivity.gameData.gold);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(jianglijieguo.class.getName(), result.getComponent().getClassName());
        assertEquals("+58 黄金豆", result.getStringExtra("info"));
    }

    // ---- shortcuts ----

    @Test
    public void shortcutsOpenTheirGameAndNotices() throws Exception {
        root screen = startMine();
        MineFragment mine = MineFragment.instance;
        // Starting on tab 3 makes the earn shortcut's switch to tab 0 visible.
        screen.viewPager.setCurrentItem(3);
        mine.quzuanqian_wodefragment.performClick();
        assertEquals(zajindan.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        AppHost.settle(600);
        assertEquals(0, screen.viewPager.getCurrentItem());

        mine.dashang_wodefragment.performClick();
        // The donation row only shows a toast; it starts no page.
        assertEquals("非常感谢支持！支付正在准备中!", ShadowToast.getTextOfLatestToast());
        mine.bindWechatLoginLayout.performClick();
        // For a new user, the bind and ranking rows open notices instead of their flows.
        assertEquals("请先完成今日步数再绑定微信号！", nextNotice(screen));
        mine.weixinzhifu_wodefragment.performClick();
        assertEquals("请至少完成1次3000数达标赛再参与黄金豆排行！", nextNotice(screen));

        // The newcomer popup's WeChat button goes through the Mine tab's button.
        xinrentishi newcomer = Robolectric.buildActivity(xinrentishi.class).setup().get();
        newcomer.wechatLoginButton.performClick();
        assertEquals("请先完成今日步数再绑定微信号！", nextNotice(screen));
        // The pager being back on tab 3 shows that the newcomer's button switched to the Mine tab.
        assertEquals(3, screen.viewPager.getCurrentItem());
    }

    @Test
    public void earnMoneyPicksTheFirstGameWithChancesLeft() throws Exception {
        root screen = startMine();
        MineFragment mine = MineFragment.instance;
        // With the first three games at zero chances, the shortcut falls through to
        // chengyujielong.
        MainActivity.gameData.setZajindanCount(0);
        MainActivity.gameData.setYaoqianshuCount(0);
        MainActivity.gameData.setZhuanpanCount(0);
        // The idiom chain's count is known before its first reply.
        mine.quzuanqian_wodefragment.performClick();
        assertEquals(chengyujielong.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        MainActivity.gameData.chengyujielongCount = "0";
        MainActivity.gameData.chengyuCount = 0;
        screen.viewPager.setCurrentItem(3);
        mine.quzuanqian_wodefragment.performClick();
        // When every count is zero, no game opens and only the pager moves to tab 0.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, screen.viewPager.getCurrentItem());
    }

    // ---- leaderboard, profile, copy ID ----

    @Test
    public void leaderboardAndProfileShowTheRankEntriesAndTheUser() throws Exception {
        startMine();
        MineFragment mine = MineFragment.instance;
        // A fresh user shows the default name, its id and 0.0 cash, and the user's own row under
        // top999 repeats the name and gold.
        assertEquals("新用户", mine.name_wodefragment.getText().toString());
        assertEquals(MainActivity.gameData.userId, mine.uid_wodefragment.getText().toString());
        assertEquals("0.0", mine.yuer_wodefragment.getText().toString());
        assertEquals(Arrays.asList("新用户", "0"), Arrays.asList(mine.nametop999_wodefragment.getText().toString(),
                mine.jinbitop999_wodefragment.getText().toString()));
        // Rows 1 and 10 show the name and coins of the matching shared rank entry.
        assertEquals(MainActivity.rankEntry1.name, mine.nametop1_wodefragment.getText().toString());
        assertEquals(MainActivity.rankEntry1.coins, mine.jinbitop1_wodefragment.getText().toString());
        assertEquals(MainActivity.rankEntry10.name, mine.nametop10_wodefragment.getText().toString());
        assertEquals(MainActivity.rankEntry10.coins, mine.jinbitop10_wodefragment.getText().toString());

        // The avatars load from each entry's address.
        MainActivity.rankEntry10.avatarUrl = "http://127.0.0.1:" + backend.port + "/pic/1.png";
        // run is called directly on the test thread to refill the tab from the shared state.
        new MainDataTask(mine).run();
        awaitRequest("GET /pic/1.png");
        AppHost.settle(300);
        // A BitmapDrawable shows that the fetched bytes were decoded into the avatar view.
        assertTrue(mine.touxiangtop10_wodefragment.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void copyIdPutsTheUserIdOnTheClipboard() throws Exception {
        root screen = startMine();
        // The copy view is found through the fragment's static root view, since it has no field of
        // its own.
        MineFragment.rootView.findViewById(R.id.fuzhiid_wodefragment).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MainActivity.gameData.userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制ID：" + MainActivity.gameData.userId, ShadowToast.getTextOfLatestToast());
    }

    // ---- contact, privacy and service pages ----

    @Test
    public void contactPageShowsContactsAndVersionAndLinksToThePolicies() throws Exception {
        root screen = startMine();
        MineFragment.instance.lianxiwomen_wodegragment.performClick();
        // The version line shows the build's version text.
        lianxiwomen contact = (lianxiwomen) open(screen);
        assertEquals("商务合作：bd@company.example", contact.shangwu.getText().toString());
        assertEquals("人工客服：kefu@company.example", contact.lianxi.getText().toString());
        assertEquals("version:1.0_1_lgceshibanben", contact.version.getText().toString());

        contact.yinsizhengce.performClick();
        assertEquals(yinsizhengce.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        contact.servicefuwuxieyi.performClick();
        assertEquals(fuwuxieyi.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        contact.back.performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void privacyAndServicePagesShowTheBundledTextAndSendTheirResets() throws Exception {
        root screen = startMine();
        MineFragment mine = MineFragment.instance;
        mine.yinsizhengce_wodefragment.performClick();
        yinsizhengce privacy = (yinsizhengce) open(screen);
        // Both pages load a bundled asset; the size check makes sure that asset is there and not
        // empty.
        assertEquals("file:///android_asset/yinsizhengce_bwz.html", shadowOf(privacy.webView).getLastLoadedUrl());
        assertTrue(privacy.getAssets().open("yinsizhengce_bwz.html").available() > 0);
        privacy.resetButton.performClick();
        // Reset on the privacy page posts setTime with a null first value followed by resetgo.
        awaitRequest("POST setTime [null, \"resetgo\"");

        mine.fuwuxieyi_wodefragment.performClick();
        fuwuxieyi service = (fuwuxieyi) open(screen);
        assertEquals("file:///android_asset/fuwuxiuyi_bwz.html", shadowOf(service.webView).getLastLoadedUrl());
        assertTrue(service.getAssets().open("fuwuxiuyi_bwz.html").available() > 0);
        service.resetButton.performClick();
        // Reset on the service page posts resetgo with init.
        awaitRequest("POST resetgo [\"init\"");

        // The rows around the two links open the same pages.
        mine.yinsizhengcewode_wodegragment.performClick();
        assertEquals(yinsizhengce.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        mine.fuwuxieyiwode_wodegragment.performClick();
        assertEquals(fuwuxieyi.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** Starts the app and sets aside what it opened by itself (the newcomer tip on the first launch). */
    private root startMine() throws InterruptedException {
        root screen = startApp();
        // The empty body is intended: each check of the condition takes one intent off the queue
        // until none are left.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        return screen;
    }

    /** A new day on the stand-in, then the launcher: the day's first login is answered with its reward. */
    private root startOnANewDay() throws Exception {
        // Clearing the log first keeps awaitRequest from matching an earlier start's login, and
        // the setTime message starts a new day on the backend.
        backend.log.clear();
        backend.send("setTime", "");
        return startApp();
    }

    /** The login_110 reply [gold, reward, count], once the app has it. */
    private static JSONArray loginReply() throws Exception {
        // Waits for the logged login line with its reply after the arrow, then settles so the app
        // has handled it before the reply is parsed.
        String line = awaitRequest("lgceshibanben\"] -> ");
        AppHost.settle(300);
        return replyOf(line);
    }

    /** Shows the login reward popup among the pages the start opened; null when there is none. */
    private static denglujiangli loginPopup(root screen) {
        denglujiangli page = null;
        // Drains every started intent and builds only the last denglujiangli one into a live
        // activity, so a second call right after finds nothing.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(denglujiangli.class.getName())) {
                page = Robolectric.buildActivity(denglujiangli.class, next).setup().get();
            }
        }
        return page;
    }

    /** Hands a reply to the app as the HTTP callback does. */
    private static void reply(String event, String... values) throws Exception {
        // Builds the shape the backend sends: key 0 holds the event name and key 1 the values in
        // order. The handler is then called directly on the test thread.
        JSONObject data = new JSONObject();
        data.put("0", new JSONArray().put(event));
        data.put("1", new JSONArray(Arrays.asList(values)));
        new JsBridgeHandler().handleMessage(event, data);
    }

    /** The text of the one notice popup the screen opened last. */
    private static String nextNotice(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Fails if the latest page is not tixiantishi, or if another page was opened after it.
        assertEquals(tixiantishi.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
        return next.getStringExtra("info");
    }

    /** Taps withdraw; returns the notice it opened, after checking the button and loading layer are released. */
    private static String withdrawNotice(root screen, MineFragment mine) {
        mine.withdrawButton.performClick();
        // These checks run right after the tap, so they prove the refusal came without waiting on
        // any request.
        assertTrue(mine.withdrawButton.isClickable());
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
        return nextNotice(screen);
    }
}
