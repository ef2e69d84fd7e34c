package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bakul.fhsj.R;

import app.ui.YuleFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Yule tab: seven-day sign-in, share, pull to refresh, gold-to-cash exchange, newbie guide, game shortcuts. */
public class YuleTest extends AppTestBase {

    private root yuleTab() throws Exception {
        root screen = startApp();
        screen.viewPager.setCurrentItem(2);
        AppHost.settle(300);
        return screen;
    }

    @Test
    public void explore() throws Exception {
        root screen = yuleTab();
        YuleFragment yule = YuleFragment.instance;
        System.out.println("day1 clickable " + yule.signDay1Layout.isClickable());
        System.out.println("texts " + AppHost.visibleTexts(YuleFragment.rootView));
        System.out.println("log " + backend.log);
        int gold = MainActivity.gameData.gold;
        yule.signDay1Layout.performClick();
        Intent ad = shadowOf(screen).getNextStartedActivity();
        System.out.println("ad " + ad + " " + ad.getExtras());
        Intent result = shadowOf(screen).getNextStartedActivity();
        System.out.println("result " + result + " " + result.getExtras());
        AppHost.settle(300);
        System.out.println("gold " + gold + " -> " + MainActivity.gameData.gold + " signDays " + MainActivity.gameData.signDays);
        System.out.println("day1 clickable " + yule.signDay1Layout.isClickable());
    }
}
