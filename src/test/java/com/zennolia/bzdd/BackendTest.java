/*
 * Drives the whole app under Robolectric and checks each exchange with the backend by reading the
 * backend's request log, where each recorded line shows the request and, after "-> ", the reply. A
 * test starts the app with startApp, waits for a request by its action and leading arguments with
 * awaitRequest, then lets the main looper run with AppHost.settle so that the reply's effects
 * reach the views and MainActivity.gameData. The log is cleared before every test, and a test that
 * redirects the backend through the bzdd.backend property restores it before it ends.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.net.AppUtils;
import app.net.DailyResetTask;
import app.net.JsBridgeHandler;
import app.net.RefreshInfoTask;
import app.net.RequestParams;
import app.ui.HomeFragment;
import app.ui.MineFragment;
import app.ui.YuleFragment;

import com.sun.net.httpserver.HttpServer;

import host.AppHost;
import host.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app sends to the backend, what it does with the replies, and the backend setting. */
public class BackendTest extends AppTestBase {

    /**
     * Runs before each test so that awaitRequest and the log scans see only requests made by the
     * current test, not requests left over from an earlier one.
     */
    @Before
    public void forgetEarlierRequests() {
        backend.log.clear();
    }

    @Test
    public void loginSendsTheProfileTheWeChatReplyFilled() throws Exception {
        // startApp sends the first login_110, and the test waits on it before it feeds in the
        // WeChat reply, so the two login_110 requests below can be told apart by order.
        startApp();
        // The Mine tab logs in on creation: local account, seven empty profile fields, version.
        assertTrue(awaitRequest("POST login_110").contains(
                "[\"\", \"\", \"\", \"\", \"\", \"\", \"\", \"\", null, \"1.0_1_lgceshibanben\"]"));

        // The WeChat sign-in callback's reply, handed over as the HTTP callback does.
        JsBridgeHandler.instance.handleMessage("getweixinuserinfo", new JSONObject("{\"0\":[\"getweixinuserinfo\"],"
                + "\"1\":[\"小明\",\"1\",\"广东\",\"深圳\",\"中国\",\"http://a.example/p.png\",\"oUnion42\",\"123456789\"]}"));
        // The callback's "1" array gives nickname, gender, province, city, country, avatar,
        // unionId and then the user id, while login_110 puts the user id first; these asserts and
        // the next request check that reordering.
        assertEquals("123456789", MainActivity.gameData.userId);
        assertEquals("小明", MainActivity.gameData.nickname);
        assertEquals("oUnion42", MainActivity.gameData.unionId);
        // The user id must also be stored in the first record of table t1, and not only in the
        // in-memory gameData.
        assertEquals("123456789", MainActivity.db.queryRecords("t1").get(0).n1);
        assertTrue(awaitRequest("POST login_110").contains("[\"123456789\", \"小明\", \"1\", \"广东\", \"深圳\", \"中国\", "
                + "\"http://a.example/p.png\", \"oUnion42\", \"0\", \"1.0_1_lgceshibanben\"]"));
        // The Mine tab names the same profile fields otherwise; each must land where the other
        // login_110 sender puts it.
        RequestParams mineNames = new RequestParams();
        mineNames.action = "login_110";
        mineNames.account = "123456789";
        mineNames.nickname = "小明";
        mineNames.avatarUrl = "http://a.example/p.png";
        mineNames.gender = "1";
        mineNames.province = "广东";
        mineNames.city = "深圳";
        mineNames.country = "中国";
        mineNames.unionId = "oUnion42";
        mineNames.versionInfo = "1.0_1_lgceshibanben";
        AppUtils.getInstance().uploadData(mineNames);
        // The only difference from the callback's request is slot 9: null here, because
        // RequestParams sets nothing for it, against "0" there.
        assertTrue(awaitRequest("POST login_110").contains("[\"123456789\", \"小明\", \"1\", \"广东\", \"深圳\", \"中国\", "
                + "\"http://a.example/p.png\", \"oUnion42\", null, \"1.0_1_lgceshibanben\"]"));
    }

    @Test
    public void getidFromRootRegistersTheShareSdk() throws Exception {
        // Clearing the static first means the non-null check below can only pass if this start
        // created the API object anew.
        AppUtils.api = null;
        root screen = startApp();
        // The getid reply carries an empty "1" array, and registration still has to happen after
        // it, once settle has let the reply be handled.
        assertTrue(awaitRequest("POST getid").endsWith("-> {\"0\": [\"getid\"], \"1\": []}"));
        AppHost.settle(200);
        assertNotNull(AppUtils.api);
        assertTrue(AppUtils.api.registered);
        assertSame(screen, AppUtils.api.context);
        assertEquals("snsapi_userinfo", AppUtils.req.scope);
    }

    @Test
    public void dailyResetAndTabBalancesComeFromTheStandIn() throws Exception {
        root screen = startApp();
        String uid = MainActivity.gameData.userId;
        awaitRequest("POST getlingqujinbi [\"" + uid);
        AppHost.settle(200);
        HomeFragment home = HomeFragment.instance;
        // 22 is the per-claim amount the backend reports for the first Home event, and the same
        // value is expected in every tab below.
        assertEquals("22", home.jinbiAmountText1.getText().toString());

        // Whatever the app held before, the tabs show the gold the stand-in holds after a reward.
        MainActivity.gameData.setGold(5000);
        home.jinbiEvent1Icon.performClick();
        String claim = awaitRequest("POST addjinbifromlingqujinbibushu [\"" + uid + "\", \"1\"");
        AppHost.settle(300);
        assertEquals("22", replyOf(claim).getString(0));
        assertEquals("22", MineFragment.instance.jinbitop999_wodefragment.getText().toString());
        assertEquals("22", YuleFragment.instance.goldText.getText().toString());
        // Once claimed, the event icon hides and stays hidden until a new day brings it back.
        assertEquals(View.GONE, home.jinbiEvent1Icon.getVisibility());

        // The stand-in's day moves on (the policy page's reset button), then the app's own.
        MineFragment.instance.yinsizhengce_wodefragment.performClick();
        openNext(screen, yinsizhengce.class).findViewById(com.bakul.fhsj.R.id.reset_yinsizhengce).performClick();
        // The policy page's reset button resets the backend's day through setTime, with the second
        // argument "resetgo".
        assertTrue(awaitRequest("POST setTime").contains("[null, \"resetgo\", null"));
        // Moving the last-seen time back one day (86,400,000 ms) makes the app see a new day, and
        // that is what makes it send shuaxinallinfo.
        root.lastSeenTime = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
        String refresh = awaitRequest("POST shuaxinallinfo [\"" + uid);
        assertEquals("22", replyOf(refresh).getString(0));
        AppHost.settle(300);
        // After the refresh the claimed event is offered again, and its amount is still the
        // backend's 22.
        assertEquals(View.VISIBLE, home.jinbiEvent1Icon.getVisibility());
        assertEquals("22", home.jinbiAmountText1.getText().toString());
    }

    @Test
    public void eachCallerKindReachesItsPositionsAndRewardsAddUpOnTheStandIn() throws Exception {
        root screen = startApp();
        String uid = MainActivity.gameData.userId;
        awaitRequest("POST getlingqujinbi [\"" + uid);

        // Sign-in day 1 (type, userId, info, coins): the reply is pingshenstate echoing the tag,
        // never the qiandao_110 event the handler ends in an exception.
        screen.viewPager.setCurrentItem(2);
        AppHost.settle(200);
        YuleFragment.instance.signDay1Layout.performClick();
        openNext(screen, guanggaopage.class).onBackPressed();
        // The sign-in's pingshenstate carries the user id, the tag qiandao_110, the info "19" and
        // null as its coins.
        String signIn = awaitRequest("POST pingshenstate [\"" + uid + "\", \"qiandao_110\", \"19\", null");
        assertTrue(signIn.contains("-> {\"0\": [\"pingshenstate\"]"));
        JSONArray first = replyOf(signIn);
        // The tag is echoed back in slot 8 of the reply array.
        assertEquals("qiandao_110", first.getString(8));

        // A second reward (the welfare video) adds to what the first left.
        screen.viewPager.setCurrentItem(0);
        AppHost.settle(200);
        HomeFragment.instance.watchAdButton.performClick();
        openNext(screen, guanggaopage.class).onBackPressed();
        JSONArray second = replyOf(awaitRequest("POST pingshenstate [\"" + uid + "\", \"fulishipin\", \"100\", null"));
        // Slot 0 is the gold total. The welfare video adds 100 to whatever the sign-in left, so a
        // first total of 19 would have to become 119.
        assertEquals(first.getInt(0) + 100, second.getInt(0));
        AppHost.settle(500);
        assertEquals(second.getString(0), YuleFragment.instance.goldText.getText().toString());
        // The scan holds the log's lock so that requests still being recorded can't change the
        // list while it is iterated. It fails if any request body is exactly ["qiandao_110"] or
        // ["checkad_110"].
        synchronized (backend.log) {
            for (String line : backend.log) {
                assertFalse(line, line.contains("[\"qiandao_110\"]") || line.contains("[\"checkad_110\"]"));
            }
        }
    }

    @Test
    public void backendSettingIsReadPerRequestAndBadRepliesAreDropped() throws Exception {
        root screen = startApp();
        String uid = MainActivity.gameData.userId;
        awaitRequest("POST getlingqujinbi [\"" + uid);
        AppHost.settle(200);
        // The guide page comes from the port after the backend's.
        screen.viewPager.setCurrentItem(2);
        YuleFragment.instance.xinrenbikan.performClick();
        xinrenbikan guide = openNext(screen, xinrenbikan.class);
        assertEquals("http://127.0.0.1:" + (backend.port + 1) + "/xinrenbikan_bzdd.htm",
                shadowOf(guide.webView).getLastLoadedUrl());

        // A backend that is down, or answers what the handler can't read, changes nothing.
        List<String> bodies = List.of("<html>502 Bad Gateway</html>", "{\"1\":[]}", "{\"0\":[\"getlingqujinbi\"],\"1\":[]}");
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/rlgx/6571/getvalue", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The replies rotate by request count: request 1 gets the HTML, 2 gets a reply with no
            // "0", 3 gets getlingqujinbi with an empty array, and 4 starts over with the HTML.
            byte[] body = bodies.get((received.size() - 1) % bodies.size()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        bad.start();
        int closedPort;
        // The socket takes a free port and is closed at once, so nothing from this test listens on
        // closedPort and the first refresh reaches no backend.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        // Exceptions thrown on background threads would not fail the test by themselves, so they
        // are collected here and asserted to be empty after the runs.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> crashes.add(thrown));
        Integer gold = MainActivity.gameData.gold;
        try {
            // The property is set before each run, which shows the backend address is read per
            // request and not fixed at startup.
            System.setProperty("bzdd.backend", "127.0.0.1:" + closedPort);
            new RefreshInfoTask(new DailyResetTask()).run();
            System.setProperty("bzdd.backend", "127.0.0.1:" + bad.getAddress().getPort());
            for (int i = 0; i < 3; i++) {
                new RefreshInfoTask(new DailyResetTask()).run();
                AppHost.settle(300);
            }
        } finally {
            System.setProperty("bzdd.backend", "127.0.0.1:" + backend.port);
            Thread.setDefaultUncaughtExceptionHandler(previous);
            bad.stop(0);
        }
        // Of the four runs, the three aimed at the bad server must have reached it. The first of
        // them has to be the refresh request.
        assertTrue(received.size() >= 3);
        assertTrue(received.get(0).contains("shuaxinallinfo"));
        assertEquals(List.of(), crashes);
        // Gold and the first reward amount must still hold the values from before the bad replies.
        assertEquals(gold, MainActivity.gameData.gold);
        assertEquals("22", MainActivity.gameData.jinbiReward1);
        // The next request goes to the stand-in again.
        new RefreshInfoTask(new DailyResetTask()).run();
        awaitRequest("POST shuaxinallinfo [\"" + uid);
    }

    /** Builds and shows the next activity of the given class that the screen started. */
    private static <T extends Activity> T openNext(Activity from, Class<T> type) {
        // Each call consumes one started intent, so intents of other classes that are skipped are
        // dropped for good.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                // setup takes the new activity through create, start and resume, so its views can
                // be clicked right away.
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
    }
}
