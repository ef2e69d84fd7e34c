package com.zennolia.bzdd;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bakul.fhsj.R;

import app.net.JsBridgeHandler;
import app.ui.MineFragment;

import host.AppHost;
import host.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: withdrawal, login reward, shortcuts, leaderboard, copy ID, contact and web pages. */
public class MineTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        root screen = startApp();
        MineFragment mine = MineFragment.instance;
        System.out.println("EXPLORE texts " + AppHost.visibleTexts(MineFragment.rootView));
        System.out.println("EXPLORE log " + backend.log);
        MainActivity.gameData.cash = 0.5f;
        mine.tixian_2.performClick();
        mine.withdrawButton.performClick();
        System.out.println("EXPLORE clickable " + mine.withdrawButton.isClickable() + " loading " + screen.loadingLayout.getVisibility());
        System.out.println("EXPLORE " + awaitRequest("POST tixian2"));
        AppHost.settle(500);
        Intent next = shadowOf(screen).getNextStartedActivity();
        System.out.println("EXPLORE next " + next + " " + next.getStringExtra("info"));
        System.out.println("EXPLORE clickable " + mine.withdrawButton.isClickable() + " loading " + screen.loadingLayout.getVisibility());
    }
}
