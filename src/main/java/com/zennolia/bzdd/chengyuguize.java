/*
 * Shows a dimmed, dialog-style page whose message and button label come from the launching
 * intent's "info" and "quedinginfo" extras, and closes it when the button is tapped or back is
 * pressed. It also runs the app's return-from-background check. onPause records the time 300 ms
 * later if this page is still MainActivity's current page. onResume opens the splash ad page when
 * that record is at least 20 seconds old and the switch status is "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class chengyuguize extends Activity  implements View.OnClickListener,View.OnTouchListener {
    public static chengyuguize instance = null;

    public LinearLayout rootLayout = null;
    public Date pauseTime = null;

    public TextView confirmButton = null;
    public TextView titleView = null;
    public Date resumeTime = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chengyuguize);
        // The window fills the width but is only as tall as its content, and the page behind is
        // darkened by 0.85, so it sits over the previous page as a panel.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);
        instance = this;



        rootLayout = (LinearLayout)findViewById(R.id.root_chengyuguize);
        confirmButton = (TextView)findViewById(R.id.queding_chengyuguize);
        confirmButton.setOnClickListener(this);

        titleView = (TextView)findViewById(R.id.title_chengyuguize);

        String info = getIntent().getStringExtra("info");
        titleView.setText(info);

        String quedinginfo = getIntent().getStringExtra("quedinginfo");

        confirmButton.setText(quedinginfo);




    }

    @Override
    public void onPause()
    {
        super.onPause();

        Handler pHandler = new Handler();
        // The check is delayed so that, if another page's onResume has set
        // MainActivity.currentActivity in the meantime, the pause counts as a move within the app
        // and no time is kept.
        pHandler.postDelayed(new Runnable()
        {
            public void run() {
                if (MainActivity.currentActivity == instance)
                    pauseTime = new Date();
                else
                    pauseTime = null;


            }
        } ,300);


    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }


    @Override
    public void onResume()
    {

        super.onResume();
        MainActivity.currentActivity = this;

       // With no recorded pause, or with the check switched off, the flag is turned back on and no
       // splash is shown, so switching it off skips the check for one resume only.
       if (pauseTime==null||!MainActivity.splashCheckEnabled)
        {
            MainActivity.splashCheckEnabled  =true;
            return;
        }

        if (MainActivity.switchInfo.status==null||!MainActivity.switchInfo.status.equals("0"))
        {
            MainActivity.splashCheckEnabled = true;
            return;
        }

        resumeTime = new Date();
        long seconds = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);

        // Show the splash ad again after at least 20 seconds in the background
        if (seconds >= 20)
        {
            Intent intent = null;

            intent = new Intent(chengyuguize.instance, splashADActivity.class);
            chengyuguize.instance.startActivity(intent);

        }

        // Cleared so a later resume with no new pause never measures the same record twice.
        pauseTime = null;



    }


    @Override
    public void onBackPressed() {

        // The content is hidden first, so it is not seen while the window closes.
        rootLayout.setVisibility(View.INVISIBLE);

        super.onBackPressed();
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.queding_chengyuguize)
            onBackPressed();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field lets go of this page once it is gone.
        if (instance == this) {
            instance = null;
        }
    }
}
