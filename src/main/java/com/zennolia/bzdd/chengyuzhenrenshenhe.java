/*
 * Lays out a window that spans the whole screen, including under the status bar, and pushes its
 * content down by the status bar height. A delayed Runnable picks which close image becomes
 * active. Because Back is ignored, that image is the only exit, and it leaves through Activity's
 * default Back handling. onPause and onResume share pauseTime to open the splash ad after 20 or
 * more seconds in the background. onDestroy stops the Timer started in onCreate.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * Full-screen page. After 300 ms, one of five close images is picked at random. Clicking it makes
 * chengyu's claimText clickable again and leaves the page.
 */
public class chengyuzhenrenshenhe extends Activity implements View.OnClickListener {

    /**
     * Static handle set to the newest page in onCreate. The delayed and timer callbacks use it.
     */
    public static chengyuzhenrenshenhe instance;
    public Timer timer = new Timer();
    public LinearLayout adContent, adjustLayout;

    public Date pauseTime, resumeTime;
    public ImageView close1Image, close2Image, close3Image, close4Image, close5Image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These two flags let the window lay out over the whole screen, including the area under
        // the status bar. That is why adjustLayout gets a top margin below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.chengyuzhenrenshenhe);

        instance = this;

        // This clears every system UI flag set earlier, including the light
        // navigation bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // The close buttons stay inactive until one of them is picked at random
        close1Image = (ImageView) findViewById(R.id.close1_chengyuzhenrenshenhe);
        close1Image.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it.
        // If the two calls were swapped, all five images would take clicks from the start.
        close1Image.setClickable(false);
        close2Image = (ImageView) findViewById(R.id.close2_chengyuzhenrenshenhe);
        close2Image.setOnClickListener(this);
        close2Image.setClickable(false);
        close3Image = (ImageView) findViewById(R.id.close3_chengyuzhenrenshenhe);
        close3Image.setOnClickListener(this);
        close3Image.setClickable(false);
        close4Image = (ImageView) findViewById(R.id.close4_chengyuzhenrenshenhe);
        close4Image.setOnClickListener(this);
        close4Image.setClickable(false);
        close5Image = (ImageView) findViewById(R.id.close5_chengyuzhenrenshenhe);
        close5Image.setOnClickListener(this);
        close5Image.setClickable(false);

        adContent = (LinearLayout) findViewById(R.id.adcontent_chengyuzhenrenshenhe);

        adjustLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhi_chengyuzhenrenshenhe);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A top margin equal to the status bar height keeps the content clear of the bar that the
        // window extends under.
        params.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        adjustLayout.setLayoutParams(params);

        // Throws NullPointerException when GameFlowState has no instance, before the delayed pick
        // is posted.
        Objects.requireNonNull(GameFlowState.getInstance());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pick runs 300 ms after onCreate. Until then, none of the five images takes
                // clicks.
                Integer ranImage = AppUtils.getInstance().randomInRange(1, 5);
                if (ranImage == 1) {
                    close1Image.setVisibility(View.VISIBLE);
                    close1Image.setClickable(true);
                } else if (ranImage == 2) {
                    close2Image.setVisibility(View.VISIBLE);
                    close2Image.setClickable(true);
                } else if (ranImage == 3) {
                    close3Image.setVisibility(View.VISIBLE);
                    close3Image.setClickable(true);
                } else if (ranImage == 4) {
                    close4Image.setVisibility(View.VISIBLE);
                    close4Image.setClickable(true);
                } else if (ranImage == 5) {
                    close5Image.setVisibility(View.VISIBLE);
                    close5Image.setClickable(true);
                } else {
                    // Any value outside 1 to 5 falls back to the third image, so this Runnable
                    // always activates exactly one image.
                    close3Image.setVisibility(View.VISIBLE);
                    close3Image.setClickable(true);
                }
            }
        }, 300);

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close1_chengyuzhenrenshenhe:
            case R.id.close2_chengyuzhenrenshenhe:
            case R.id.close3_chengyuzhenrenshenhe:
            case R.id.close4_chengyuzhenrenshenhe:
            case R.id.close5_chengyuzhenrenshenhe:
                // All five images share one branch, so whichever one was picked behaves the same.
                PageRouter.getInstance().checkAllowed(zajindan.class.getName());
                Objects.requireNonNull(chengyu.instance);
                // requireNonNull throws first when chengyu.instance is null, so claimText is never
                // reached through a null reference.
                chengyu.instance.claimText.setClickable(true);
                // super.onBackPressed() is called because this class's own onBackPressed does
                // nothing. The default handling finishes the page.
                super.onBackPressed();
                break;
        }
    }

    /**
     * Back presses are ignored, so the picked close image is the only way to leave.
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
