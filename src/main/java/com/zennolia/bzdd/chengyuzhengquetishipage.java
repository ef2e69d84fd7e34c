/*
 * Sets up a page sized to the screen width with a single close view. onCreate binds the views,
 * requires a GameFlowState instance and starts a Timer, which onDestroy cancels. The close click
 * reaches into chengyuzhengque through its static instance, so that page must still exist when
 * this one closes. onPause and onResume share pauseTime to decide whether the splash ad opens
 * after 20 or more seconds in the background.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog page over chengyuzhengque. Closing it sets tipWatched there and swaps that page's
 * tip page button for its close button.
 */
public class chengyuzhengquetishipage extends Activity implements View.OnClickListener {

    /**
     * Static handle set to the newest page in onCreate.
     */
    public static chengyuzhengquetishipage instance;
    public LinearLayout closeButton;
    public Timer timer = new Timer();
    public RelativeLayout rootLayout;
    public LinearLayout adContent;
    public Date pauseTime, resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chengyuzhengquetishipage);
        // The window takes the full screen width, and its height follows the layout's content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The 0.85 strength applies to what lies behind this window when its theme dims behind it.
        getWindow().setDimAmount(0.85f);

        instance = this;

        adContent = (LinearLayout) findViewById(R.id.adcontent_chengyuzhengquetishipage);
        rootLayout = (RelativeLayout) findViewById(R.id.root_chengyuzhengquetishipage);

        closeButton = (LinearLayout) findViewById(R.id.guanbi_chengyuzhengquetishipage);
        closeButton.setOnClickListener(this);

        // Throws NullPointerException when GameFlowState has no instance, so the page stops before
        // the timer is scheduled.
        Objects.requireNonNull(GameFlowState.getInstance());
        PageRouter.getInstance().checkAllowed(zajindan.class.getName());

        timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
                , 0, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi_chengyuzhengquetishipage:
                rootLayout.setVisibility(View.INVISIBLE);
                // finish() only schedules the close, so the lines below still run within this
                // click.
                finish();

                PageRouter.getInstance().checkAllowed(zajindan.class.getName());
                // chengyuzhengque.instance must be non-null. A NullPointerException here would
                // come after finish() was already called.
                chengyuzhengque.instance.tipWatched = true;
                chengyuzhengque.instance.tipPageButton.setVisibility(View.GONE);
                chengyuzhengque.instance.closeButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Remember when this page went to the background, unless another page took over
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next page's onResume sets currentActivity to itself. If that happened within
                // these 300 ms, the pause was a move inside the app, so pauseTime is cleared.
                if (MainActivity.currentActivity == instance) {
                    pauseTime = new Date();
                } else {
                    pauseTime = null;
                }
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // After 20 seconds or more in the background, show the splash ad
        if (pauseTime != null && MainActivity.resumeCheckEnabled) {
            // A pauseTime kept from onPause is only used and cleared when adStatus is "0". With
            // any other value it stays set for the next resume.
            if(MainActivity.appConfig.adStatus != null && MainActivity.appConfig.adStatus.equals("0")) {
                resumeTime = new Date();
                // Example: paused at second 0 and resumed at second 25, AppUtils reports 25, so
                // the splash ad opens. Resumed at second 19, it does not.
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                pauseTime = null;
            }
        } else {
            // Reached when there is no pauseTime or the check was turned off. Turning the check
            // back on makes a skip last for one resume only.
            MainActivity.resumeCheckEnabled = true;
        }
    }

    /**
     * Back presses do nothing because super is not called, so the close view is the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread begun in onCreate. Without this, the thread would keep running
        // after the page is gone.
        timer.cancel();
    }
}
