package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;

import com.bakul.fhsj.R;

import app.ui.HeshuiFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Heshui tab: water check-in, make-up, 8-cup bonus, bubble coins, water alarm, tip page and banners. */
public class HeshuiTest extends AppTestBase {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void explore() throws Exception {
        root screen = startApp();
        screen.findViewById(R.id.heshui_root).performClick();
        HeshuiFragment heshui = HeshuiFragment.instance;
        System.out.println("TEXTS " + AppHost.visibleTexts(heshui.getView()));
        System.out.println("STARTED " + started(screen));
        clockAt(1045);
        System.out.println("BTN " + heshui.dakaButton.getText());
        heshui.dakaButton.performClick();
        System.out.println(awaitRequest("POST heshuidaka"));
        AppHost.settle(500);
        System.out.println("STARTED " + started(screen) + " " + MainActivity.gameData.heshui1000);
        heshui.jinbiEventImage2.performClick();
        System.out.println(awaitRequest("POST addjinbifromlingqujinbiheshui"));
        AppHost.settle(500);
        System.out.println("STARTED " + started(screen) + " " + MainActivity.gameData.gold);
    }

    /** Sets the phone's clock to hh:mm:00 and lets the app's one-second tick bring it to the water page. */
    private static void clockAt(int hhmm) throws InterruptedException {
        long wanted = (hhmm / 100 * 60 + hhmm % 100) * 60000L;
        long offset = Math.floorMod(wanted - new Date().getTime(), 86400000L);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "test"));
        AppHost.settle(1200);
        assertEquals(Integer.valueOf(hhmm), HeshuiFragment.instance.currentTime);
    }

    /** The activities started since the last call, as class name and extras. */
    private static List<String> started(Activity any) {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(any).getNextStartedActivity()) != null; ) {
            out.add((i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction()) + " " + i.getExtras());
        }
        return out;
    }
}
