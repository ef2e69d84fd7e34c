package com.zennolia.bzdd;

import android.app.Activity;
import android.view.View;

import com.bakul.fhsj.R;

import app.ui.HomeFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class AdsRoutingTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        root screen = startApp();
        HomeFragment.instance.getView().findViewById(R.id.jinbievent1_shouyefragment).performClick();
        System.out.println("REQ " + awaitRequest("addjinbifromlingqujinbibushu"));
        AppHost.settle(500);
        Activity dialog = open(screen);
        System.out.println("DIALOG " + dialog + " " + AppHost.visibleTexts(dialog.getWindow().getDecorView()));
        AppHost.settle(1200);
        dialog.findViewById(R.id.fanbei_lingjinbijiangli).performClick();
        guanggaopage ad = (guanggaopage) open(dialog);
        System.out.println("AD " + ad.rewardType + " " + ad.coinAmount);
        ad.onBackPressed();
        System.out.println("REQ " + awaitRequest("pingshenstate"));
        AppHost.settle(1500);
        System.out.println("dialog finishing " + dialog.isFinishing());
        Activity popup = open(dialog);
        System.out.println("POPUP " + popup + " " + AppHost.visibleTexts(popup.getWindow().getDecorView()));
        synchronized (backend.log) { System.out.println(backend.log); }
    }
}
