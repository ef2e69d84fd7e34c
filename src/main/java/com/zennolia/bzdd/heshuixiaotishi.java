/*
 * Shows a full-screen page whose window extends under the system bars. Its content layout is
 * pushed down by the status bar height so it starts below the bar. Its one click target, the back
 * layout, closes the page via onBackPressed. onPause and onResume share static state with
 * MainActivity to open splashADActivity after a long enough absence, and onDestroy releases the
 * static instance.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class heshuixiaotishi extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate; it is the Context for the status bar measurement and for starting
     * splashADActivity.
     */
    public static heshuixiaotishi instance = null;
    public Date pauseTime, resumeTime;
    public LinearLayout backButton;
    public LinearLayout contentLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two flags let the window lay out across the whole screen, under the status and
        // navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.heshuixiaotishi);
        instance = this;
        // Requests dark status bar icons, suited to light content drawn under the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        backButton = (LinearLayout) findViewById(R.id.back_heshuixiaotishi);
        backButton.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhi_heshuixiaotishi);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The window draws under the status bar, so a top margin equal to the bar's height keeps
        // the content clear of it. The new params, full width and wrapped height, replace those
        // from the layout.
        int top = AppUtils.getInstance().getStatusBarHeight(instance);
        layoutParams.setMargins(0, top, 0, 0);
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // With a recorded background pause, showResumeAd on and the switch at "0", a gap of 20 or
        // more seconds from secondsBetween opens splashADActivity, and pauseTime is then cleared.
        // Without a recorded pause, showResumeAd is turned back on.
        if (pauseTime != null && MainActivity.showResumeAd) {
            String kaiguan = MainActivity.adConfig.adSwitch;
            if (kaiguan != null && kaiguan.equals("0")) {
                resumeTime = new Date();
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                pauseTime = null;
            }
        } else {
            MainActivity.showResumeAd = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            返回
            case R.id.back_heshuixiaotishi:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                // Waits 300 ms so that a page of this app resuming in between, which sets
                // MainActivity.currentActivity, keeps a pause time from being recorded.
                pauseTime = MainActivity.currentActivity == instance ? new Date() : null;
            }
        };
        handler.postDelayed(r, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field lets go of this page once it is gone.
        if (instance == this) {
            // Checking identity first keeps a newer instance, created before this one is
            // destroyed, from being cleared.
            instance = null;
        }
    }
}
