/*
 * Shows a dialog-style page: the window spans the screen width, wraps its content height and dims
 * what lies behind it at 0.85. onCreate binds two image views with this class as their click
 * listener, and onClick answers the close image by running onBackPressed. onPause and onResume
 * work as a pair through static fields of MainActivity. Together they open splashADActivity when
 * the app comes back to this page after being away long enough.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class guankanshipinlingqujiangli extends Activity implements View.OnClickListener, View.OnTouchListener {
    public Date pauseTime, resumeTime;
    public LinearLayout root_guankanshipinlingqujiangli;
    public ImageView danzhuEvent_guankanshipinlingqujiangli;
    public ImageView guanbi_guankanshipinlingqujiangli;
    /**
     * Points at the most recently created instance; the lifecycle callbacks use it as the Context
     * for starting activities.
     */
    public static guankanshipinlingqujiangli instance = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guankanshipinlingqujiangli);
        // The 0.85 dim amount takes effect only when the window dims what is behind it, as
        // dialog-style themes do.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);
        instance = this;
        root_guankanshipinlingqujiangli = (LinearLayout) findViewById(R.id.root_guankanshipinlingqujiangli);
        danzhuEvent_guankanshipinlingqujiangli = (ImageView) findViewById(R.id.danzhuevent_guankanshipinlingqujiangli);
        danzhuEvent_guankanshipinlingqujiangli.setOnClickListener(this);
        guanbi_guankanshipinlingqujiangli = (ImageView) findViewById(R.id.guanbi_guankanshipinlingqujiangli);
        guanbi_guankanshipinlingqujiangli.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // The ad check runs only if a background pause was recorded and showResumeAd allows it.
        // With the switch at "0", a gap of 25 seconds from secondsBetween meets the 20-second bar
        // and opens splashADActivity, while 15 seconds does not.
        if (pauseTime != null && MainActivity.showResumeAd) {
            String kaiguan = MainActivity.adConfig.adSwitch;
            if (kaiguan != null && kaiguan.equals("0")) {
                resumeTime = new Date();
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                // Cleared once the switch is "0", whether the ad opened or not, so one pause is
                // not counted twice.
                pauseTime = null;
            }
        } else {
            // Reached when no pause was recorded or showResumeAd was off; turning the flag back on
            // lets the next return be checked.
            MainActivity.showResumeAd = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The root layout is hidden first, then the default back handling closes the activity.
        root_guankanshipinlingqujiangli.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guanbi_guankanshipinlingqujiangli) {
            onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                // Runs 300 ms after the pause. If another page has meanwhile resumed and set
                // MainActivity.currentActivity to itself, no time is recorded, so moving between
                // pages does not count as leaving the app.
                pauseTime = MainActivity.currentActivity == instance ? new Date() : null;
            }
        };
        handler.postDelayed(r, 300);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        }
        return false;
    }
}
