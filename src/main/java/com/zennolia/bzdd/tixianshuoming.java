/*
 * Shows a small full-width prompt whose title and button text come from the "info" and
 * "quedinginfo" intent extras. Tapping the button or pressing back closes it. Like the app's other
 * pages, it registers itself in MainActivity.currentActivity on resume and records when it was
 * paused. If the user comes back after a long enough absence, it launches splashADActivity. The
 * pause time is written by a delayed task in onPause and read and cleared in the next onResume, so
 * the splash only follows a recorded pause.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class tixianshuoming extends Activity implements View.OnClickListener, android.view.View.OnTouchListener {
    /**
     * Static handle to the most recently created instance; onResume and the delayed pause task use
     * it in place of this.
     */
    public static tixianshuoming instance;
    public TextView confirmButton;

    public LinearLayout rootLayout;
    public TextView titleView;
    public Date pauseTime;
    public Date resumeTime;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tixianshuoming);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);
        instance = this;

        rootLayout = (LinearLayout) findViewById(R.id.root_tixianshuoming);

        confirmButton = (TextView) findViewById(R.id.queding_tixianshuoming);
        confirmButton.setOnClickListener(this);

        titleView=(TextView)findViewById(R.id.title_tixianshuoming);

        // A missing extra gives a null string, which TextView shows as empty text.
        Intent intent = getIntent();
        String info=intent.getStringExtra("info");
        titleView.setText(info);

        confirmButton=(TextView)findViewById(R.id.queding_tixianshuoming);
        String queding=intent.getStringExtra("quedinginfo");
        confirmButton.setText(queding);


    }

    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;

        // Any of these conditions skips the splash and sets splashAdEnabled back to true, so a
        // false flag suppresses exactly one check. Only adMode "0" with a recorded pause time
        // reaches the timed branch.
        if(pauseTime==null||(!MainActivity.splashAdEnabled)||MainActivity.appConfig.adMode==null||(!MainActivity.appConfig.adMode.equals("0"))){
            MainActivity.splashAdEnabled =true;
        }else{
            // Re-show the splash ad when returning after a long enough pause
            resumeTime = new Date();
            long diff = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);
            // For example, if secondsBetween reports 25 the splash opens, while 15 opens nothing.
            // Either way pauseTime is cleared, so one pause triggers at most one splash.
            if(diff>=20) {
                Intent i = new Intent(instance, splashADActivity.class);
                tixianshuoming.instance.startActivity(i);
            }
            pauseTime =null;
        }

    }

    @Override
    public void onBackPressed() {
        // Hides the content before finishing so it is not left drawn while the window closes.
        rootLayout.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.queding_tixianshuoming:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Waits 300 ms so that, if another in-app page resumes and sets
        // MainActivity.currentActivity first, the comparison fails and pauseTime becomes null.
        // Only leaving the app without another page resuming keeps a timestamp.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                pauseTime = MainActivity.currentActivity == tixianshuoming.this.instance?new Date():null;
            }
        }, 300);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();

        return false;
    }

}
