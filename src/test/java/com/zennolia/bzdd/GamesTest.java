package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;

import com.bakul.fhsj.R;

import app.ui.HomeFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class GamesTest extends AppTestBase {
    @Test
    public void explore() throws Exception {
        root screen = startApp();
        System.out.println("counts " + MainActivity.gameData.zajindanCount + " gold " + MainActivity.gameData.gold + " cur " + MainActivity.currentActivity);
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) System.out.println("root started " + i.getComponent().getShortClassName());
        HomeFragment.rootView.findViewById(R.id.zajindanbanner_shouyefragment).performClick();
        zajindan page = (zajindan) open(screen);
        AppHost.settle(300);
        for (Intent i; (i = shadowOf(page).getNextStartedActivity()) != null; ) System.out.println("zajindan started(pre) " + i.getComponent().getShortClassName());
        page.egg3.performClick();
        AppHost.settle(1500);
        for (Intent i; (i = shadowOf(page).getNextStartedActivity()) != null; ) System.out.println("zajindan started " + i.getComponent().getShortClassName() + " " + i.getExtras());
        System.out.println("log " + backend.log);
        System.out.println("counts " + MainActivity.gameData.zajindanCount + " gold " + MainActivity.gameData.gold + " cur " + MainActivity.currentActivity);
    }
}
