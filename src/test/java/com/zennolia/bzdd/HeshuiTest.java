/*
 * Drives the water tab end to end under Robolectric: each test opens the tab through openTab,
 * moves the device clock with clockAt so the fragment's tick lands in a chosen check-in window,
 * clicks views, and then checks the requests the app sends, the fields of MainActivity.gameData
 * and the pages it starts. Started pages are read through started(), which drains the intent
 * queue, so each step that starts pages is followed by a drain and later checks see only newer
 * intents. only() then picks the single page of a class and show() builds it so its own views can
 * be clicked. clockAt swaps the default TimeZone, which restoreClock puts back after each test.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.TextView;

import com.bakul.fhsj.R;

import app.ui.HeshuiFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Heshui tab: water check-in, make-up, 8-cup bonus, bubble coins, water alarm, tip page and banners. */
public class HeshuiTest extends AppTestBase {
    /**
     * Captured when JUnit creates the test instance, before any clockAt call replaces the default
     * zone, so restoreClock can put back the zone the run started with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set by openTab; started() reads the queue of intents through this activity's shadow, so
     * openTab must run before any other helper that reads pages.
     */
    private root screen;
    /**
     * The tab's fragment, taken from HeshuiFragment.instance once the tab is open; the tests click
     * its views directly.
     */
    private HeshuiFragment heshui;

    @After
    public void restoreClock() {
        // Without this, the fixed-offset zone from the last clockAt would stay in force for later
        // tests in the same run.
        TimeZone.setDefault(zone);
    }

    @Test
    public void checkInInAWindowSendsItsSlotOutsideTellsWhenAndBeforeSixThirtyOpensTheAlarm() throws Exception {
        openTab();
        // 7:00 lies inside the 6:30 window, so the click is sent as slot 630 and pays 30.
        clockAt(700);
        click(heshui.dakaButton);
        assertTrue(awaitRequest("POST heshuidaka").contains("\"630\""));
        // Gives the reply time to be handled before gameData and the started reward page are read.
        AppHost.settle(300);
        assertEquals("1", MainActivity.gameData.heshui630);
        assertEquals(View.VISIBLE, heshui.dakaButton.getVisibility());
        jianglijieguo reward = (jianglijieguo) show(only(started(), jianglijieguo.class));
        assertEquals("+30 黄金豆", reward.info.getText().toString());
        assertEquals("heshuidaka", reward.getIntent().getStringExtra("frompage"));

        // At 8:00 the 6:30 slot is done and the 8:30 window has not begun, so the click only shows
        // a toast.
        clockAt(800);
        click(heshui.dakaButton);
        assertEquals("还没有到8:30-09:30的打卡喝水时间！", ShadowToast.getTextOfLatestToast());

        // Before 6:30 there is no window yet, so the button changes to setting an alarm and opens
        // the alarm picker instead of checking in.
        clockAt(600);
        assertEquals("设置喝水闹钟提醒", heshui.dakaButton.getText().toString());
        click(heshui.dakaButton);
        only(started(), naozhongshezhi.class);
    }

    @Test
    public void windowsIncludeBothEndsAndASlotCountsAsMissedFromTheMinuteAfter() throws Exception {
        openTab();
        // Both edges are tried: 6:30 itself opens the slot and 7:30 still counts as inside it,
        // giving the already-done toast; 7:31 is past it and, with 8:30 not begun, gives the
        // not-yet toast.
        clockAt(630);
        click(heshui.dakaButton);
        assertTrue(awaitRequest("POST heshuidaka").contains("\"630\""));
        AppHost.settle(300);
        // Drains the reward page so the isEmpty check below sees only what the 7:30 and 7:31
        // clicks started.
        started();
        clockAt(730);
        click(heshui.dakaButton);
        assertEquals("此时间段已经打卡喝水！", ShadowToast.getTextOfLatestToast());
        clockAt(731);
        click(heshui.dakaButton);
        assertEquals("还没有到8:30-09:30的打卡喝水时间！", ShadowToast.getTextOfLatestToast());
        assertTrue(started().isEmpty());

        // 9:30 is the last minute of the 8:30 window, so this still checks in slot 830.
        clockAt(930);
        click(heshui.dakaButton);
        assertTrue(awaitRequest("POST heshuidaka").contains("\"830\""));
        AppHost.settle(300);
        started();
        // At 11:31 the 10:00 slot has passed with no check-in, so the click opens the make-up page
        // rather than sending a check-in.
        clockAt(1131);
        click(heshui.dakaButton);
        // 10:00 has just been missed: the make-up page offers that slot only (6:30 and 8:30 are done).
        heshuibuka buka = (heshuibuka) show(only(started(), heshuibuka.class));
        assertEquals(Arrays.asList("10:00"), shownSlots(buka));
    }

    @Test
    public void missedSlotIsMadeUpThroughTheAdPage() throws Exception {
        openTab();
        // At 14:05 with no check-ins, every slot up to 12:30 has passed and all four appear on the
        // make-up page.
        clockAt(1405);
        click(heshui.dakaButton);
        heshuibuka buka = (heshuibuka) show(only(started(), heshuibuka.class));
        assertEquals(Arrays.asList("06:30", "08:30", "10:00", "12:30"), shownSlots(buka));
        // shownSlots only checks visibility; this also confirms the 12:30 view carries the show
        // tag.
        assertEquals("show", buka.nao1230_heshuibuka.getTag());
        // Two slots are tapped, but the ad intent names only 830, so the later tap decides which
        // slot is made up and 6:30 stays unset.
        click(buka.nao0630_heshuibuka);
        click(buka.nao0830_heshuibuka);
        click(buka.quedingshezhi_heshuibuka);
        // Confirming closes the make-up page and starts the ad page carrying the make-up slot and
        // its 50 reward.
        assertTrue(buka.isFinishing());
        Intent ad = only(started(), guanggaopage.class);
        assertEquals("heshuibukaAD830", ad.getStringExtra("info"));
        assertEquals("50", ad.getStringExtra("jinbi"));

        // Leaving the ad page with back is what sends the credit request; the awaited text is the
        // slot and amount as they appear in it.
        show(ad).onBackPressed();
        awaitRequest("\"heshuibukaAD830\", \"50\"");
        AppHost.settle(300);
        assertEquals("1", MainActivity.gameData.heshui830);
        // gameData keeps the string null for a slot never checked in, not a Java null.
        assertEquals("null", MainActivity.gameData.heshui630);
        jianglijieguo reward = (jianglijieguo) show(only(started(), jianglijieguo.class));
        assertEquals("+50 黄金豆", reward.info.getText().toString());
    }

    @Test
    public void allEightCupsGiveTheBonusThenTheButtonLeadsToAGame() throws Exception {
        openTab();
        // Each time falls inside one of the eight windows in turn; every check-in pays 30, so gold
        // reaches 240 before the bonus.
        int[] times = {700, 900, 1100, 1300, 1530, 1730, 1930, 2130};
        for (int time : times) {
            clockAt(time);
            click(heshui.dakaButton);
            awaitRequest("POST heshuidaka");
            AppHost.settle(300);
        }
        // Drops the eight reward pages so only() below finds just the bonus reward.
        started();
        clockAt(2135);
        // With all eight slots done the button changes to claiming the 800 bonus.
        assertEquals("领取800黄金豆", heshui.dakaButton.getText().toString());
        click(heshui.dakaButton);
        awaitRequest("POST getheshui800");
        AppHost.settle(300);
        jianglijieguo reward = (jianglijieguo) show(only(started(), jianglijieguo.class));
        assertEquals("+800 黄金豆", reward.info.getText().toString());
        // 8 × 30 + 800 = 1040: the bonus is added on top of the check-in gold.
        assertEquals(Integer.valueOf(8 * 30 + 800), MainActivity.gameData.gold);

        // Once the bonus is taken the button changes again and now starts zajindan.
        assertEquals("疯狂砸金蛋", heshui.dakaButton.getText().toString());
        click(heshui.dakaButton);
        only(started(), zajindan.class);
        // After starting zajindan the app also moves the main pager to page 2; the 600 ms lets
        // that switch happen.
        AppHost.settle(600);
        assertEquals(2, screen.viewPager.getCurrentItem());
    }

    @Test
    public void waterBubbleAddsItsCoinsAndOpensTheReward() throws Exception {
        openTab();
        // The second bubble shows 34 before any tap; that is the amount credited below.
        assertEquals("34", heshui.jinbiCountText2.getText().toString());
        click(heshui.jinbiEventImage2);
        // Tapping records the bubble's number in MainActivity.currentJinbiEvent and hides the
        // other bubbles, as image 1 shows.
        assertEquals(2, (int) MainActivity.currentJinbiEvent);
        assertFalse(heshui.jinbiEventImage1.isShown());
        String request = awaitRequest("POST addjinbifromlingqujinbiheshui");
        // The request carries the bubble number as a quoted 2; the request text doubles as the
        // failure message.
        assertTrue(request, request.contains("\"2\""));
        AppHost.settle(300);
        assertEquals(Integer.valueOf(34), MainActivity.gameData.gold);
        // The claimed bubble's amount is cleared to the string null.
        assertEquals("null", MainActivity.gameData.jinbi2);
        lingjinbijiangli reward = (lingjinbijiangli) show(only(started(), lingjinbijiangli.class));
        assertEquals("+34 黄金豆", reward.infoText.getText().toString());
    }

    @Test
    public void alarmSetsOneAlarmPerChosenSlotAndTheSuccessPageLeadsToAGame() throws Exception {
        openTab();
        // Tapping the alarm area opens the picker, where two slots are ticked.
        click(heshui.naozhongLayout);
        naozhongshezhi picker = (naozhongshezhi) show(only(started(), naozhongshezhi.class));
        click(picker.slot0830);
        click(picker.slot1900);
        click(picker.confirmButton);
        // The confirm starts one ACTION_SET_ALARM intent per ticked slot, in slot order, plus the
        // success page, all caught by this one drain.
        List<Intent> pages = started();
        assertEquals(Arrays.asList("8:30", "19:00"), alarms(pages));
        Intent alarm = pages.get(0);
        // Only the first alarm is checked in detail: no clock app UI, vibration on, and all seven
        // days of the week.
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_VIBRATE, false));
        assertEquals(7, alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS).size());
        assertEquals("[步赚多多]提醒喝水打卡", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertTrue(picker.isFinishing());

        // The success page is taken from the same drained list, since the same confirm started it.
        shezhichenggong success = (shezhichenggong) show(only(pages, shezhichenggong.class));
        click(success.confirmButton);
        only(started(), zajindan.class);
        assertTrue(success.isFinishing());
        // As on the bonus path, the pager moves to page 2 after zajindan starts.
        AppHost.settle(600);
        assertEquals(2, screen.viewPager.getCurrentItem());
    }

    @Test
    public void selectAllThenUntickOneSetsTheOtherSevenAndClosingWithNothingPickedSetsNone() throws Exception {
        openTab();
        click(heshui.naozhongLayout);
        naozhongshezhi picker = (naozhongshezhi) show(only(started(), naozhongshezhi.class));
        // Select-all ticks all eight, then tapping 6:30 unticks it, leaving seven alarms from 8:30
        // to 21:00.
        click(picker.selectAllButton);
        click(picker.slot0630);
        click(picker.confirmButton);
        List<Intent> pages = started();
        assertEquals(Arrays.asList("8:30", "10:00", "12:30", "15:00", "17:00", "19:00", "21:00"), alarms(pages));

        click(heshui.naozhongLayout);
        // A new picker starts with nothing ticked, so confirming only shows the choose-a-slot
        // toast.
        picker = (naozhongshezhi) show(only(started(), naozhongshezhi.class));
        click(picker.confirmButton);
        assertEquals("请选择要设置闹钟的时间段!", ShadowToast.getTextOfLatestToast());
        click(picker.closeButton);
        assertTrue(picker.isFinishing());
        // Neither the empty confirm nor the close started any page or alarm.
        assertTrue(started().isEmpty());
    }

    @Test
    public void tipPageAndBannersOpenTheirPages() throws Exception {
        openTab();
        // The tip text opens the tip page, whose back view finishes it.
        click(heshui.heshuiTipText);
        Activity tip = show(only(started(), heshuixiaotishi.class));
        click(tip.findViewById(R.id.back_heshuixiaotishi));
        assertTrue(tip.isFinishing());
        // Each check drains the queue through started(), so a banner's check cannot pick up a page
        // started by an earlier one.
        click(heshui.maibacaiBanner);
        only(started(), yaoqianshu.class);
        click(heshui.zhuanpanBanner);
        only(started(), zhuanpan.class);
        click(heshui.chengyujielongBanner);
        only(started(), chengyujielong.class);
        click(heshui.zajindanLayout);
        only(started(), zajindan.class);
    }

    private void openTab() throws InterruptedException {
        screen = startApp();
        // The tab is chosen by clicking its root view, and instance is read after that switch;
        // started() then drops the pages started during app start.
        screen.findViewById(R.id.heshui_root).performClick();
        heshui = HeshuiFragment.instance;
        started();
    }

    /** Sets the phone's clock to hh:mm:00 and lets the app's one-second tick bring it to the water page. */
    private static void clockAt(int hhmm) throws InterruptedException {
        // Minutes since midnight in milliseconds, e.g. 1405 gives (14 × 60 + 5) × 60000 =
        // 50,700,000.
        long wanted = (hhmm / 100 * 60 + hhmm % 100) * 60000L;
        // The offset that makes local time right now equal hh:mm:00, reduced into one day; e.g.
        // wanting 14:05 when the UTC time of day is 20:00 gives −5 h 55 min, which floorMod turns
        // into 18 h 05 min.
        long offset = Math.floorMod(wanted - new Date().getTime(), 86400000L);
        // Offsets over 12 h are taken as the negative equivalent, so the 18 h 05 min above becomes
        // −5 h 55 min and the raw offset stays within ±12 h; the zone has no daylight-saving
        // rules.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "test"));
        // Polls up to 50 × 100 ms for the fragment's tick to pick up the new time; equals on the
        // Integer also copes with currentTime being null.
        for (int i = 0; i < 50 && !Integer.valueOf(hhmm).equals(HeshuiFragment.instance.currentTime); i++) {
            AppHost.settle(100);
        }
        // A further 200 ms before the final check, which fails the test if the tick never showed
        // hhmm.
        AppHost.settle(200);
        assertEquals(Integer.valueOf(hhmm), HeshuiFragment.instance.currentTime);
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so clicking a view with no
        // listener fails the test.
        assertTrue(view.performClick());
    }

    /** The intents started since the last call, oldest first. */
    private List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // getNextStartedActivity hands back and removes the newest intent first; inserting each at
        // index 0 turns that into start order.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            out.add(0, i);
        }
        return out;
    }

    /** The one started page of that class. */
    private static Intent only(List<Intent> intents, Class<?> page) {
        Intent found = null;
        for (Intent i : intents) {
            // Intents with no component, such as the alarm intents, are skipped; a second match
            // fails with the whole list in the message.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(page.getName())) {
                assertEquals("one " + page.getSimpleName() + " in " + intents, null, found);
                found = i;
            }
        }
        assertTrue(page.getSimpleName() + " not in " + intents, found != null);
        return found;
    }

    private static Activity show(Intent intent) {
        try {
            // setup() runs the page through create, start and resume with the started intent, so
            // it reads its extras as in the app; an unknown class name fails the test.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> shownSlots(heshuibuka buka) {
        List<String> shown = new ArrayList<>();
        // Fixed slot order, so the list comes out in time order whatever the layout; hidden slots
        // are left out.
        for (TextView slot : Arrays.asList(buka.nao0630_heshuibuka, buka.nao0830_heshuibuka, buka.nao1000_heshuibuka, buka.nao1230_heshuibuka,
                buka.nao1500_heshuibuka, buka.nao1700_heshuibuka, buka.nao1900_heshuibuka, buka.nao2100_heshuibuka)) {
            if (slot.getVisibility() == View.VISIBLE) shown.add(slot.getText().toString());
        }
        return shown;
    }

    /** The alarm times (h:mm) the started intents set, in order. */
    private static List<String> alarms(List<Intent> intents) {
        List<String> times = new ArrayList<>();
        for (Intent i : intents) {
            if (AlarmClock.ACTION_SET_ALARM.equals(i.getAction())) {
                // Hour unpadded, minutes padded: hour 19 and minute 0 give 19:00, hour 8 and
                // minute 30 give 8:30; a missing extra shows as −1.
                times.add(i.getIntExtra(AlarmClock.EXTRA_HOUR, -1) + ":" + String.format("%02d", i.getIntExtra(AlarmClock.EXTRA_MINUTES, -1)));
            }
        }
        return times;
    }
}
