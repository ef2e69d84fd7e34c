/*
 * Shows a full-width, wrap-height window with no background dimming, and lets touches outside its
 * window pass to whatever lies behind it. Its only logic is the background-timer pair: onPause
 * records when the app left the foreground from this page, and onResume starts the splash ad
 * activity after 20 seconds or more when adSwitch is "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class dangzhudingbu  extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dangzhudingbu);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        getWindow().setDimAmount(0.0f);

        // FLAG_NOT_TOUCH_MODAL sends touches outside this window's bounds to the windows beneath
        // it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);


        // Set in onCreate so that onPause can compare it and onResume can use it as the context to
        // start the ad.
        instance = this;
    }

    public static dangzhudingbu instance = null;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    public Date starttime;
    public Date endtime;

    @Override
    public void onResume() {
        super.onResume();

        MainActivity.currentActivity = dangzhudingbu.this;

        // show the splash ad after at least 20 seconds in the background
        if(starttime != null && MainActivity.splashEnabled == true && MainActivity.appConfig.adSwitch != null && MainActivity.appConfig.adSwitch.equals("0"))
        {
            endtime = new Date();
            int lsecond =  AppUtils.getInstance().secondsBetween(starttime,endtime);
            if(lsecond >= 20 )
            {
                Intent intent = new Intent(dangzhudingbu.instance,splashADActivity.class);
                dangzhudingbu.instance.startActivity(intent);
            }

            starttime = null;
        }
        else
        {
            MainActivity.splashEnabled = true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // remember when this page went to the background
        Handler handler = new Handler();
        // Waits 300 ms so that another activity in the app can claim MainActivity.currentActivity
        // first; only if none does is the time recorded.
        handler.postDelayed(new Runnable() {
            public void run() {
                if(MainActivity.currentActivity == dangzhudingbu.instance)
                {
                    starttime = new Date();
                }
                else
                {
                    starttime = null;
                }
            }
        }, 300);
    }

}
