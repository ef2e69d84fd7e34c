/*
 * Shows a full-width prompt with a title and confirm text taken from the "info" and "quedinginfo"
 * intent extras. Confirming also hides MainActivity's tip layout before closing. It takes part in
 * the shared splash-ad timing: onResume marks it as MainActivity.currentActivity, and onPause
 * stores a pause time 300 ms later if no other page has taken over. A later onResume compares that
 * time with now and may start splashADActivity, then clears it.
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
import android.widget.TextView;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class tixiantishi extends Activity implements View.OnClickListener, android.view.View.OnTouchListener {
    public static tixiantishi instance;
    public ImageView singleEventImage;
    public TextView confirmButton;

    public LinearLayout rootLayout;
    public TextView titleView;
    public Date pauseTime;
    public Date resumeTime;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tixiantishi);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);
        // Assigned before any view setup; the delayed pause check and the splash intent both go
        // through this static field.
        instance = this;

        rootLayout = (LinearLayout) findViewById(R.id.root_tixiantishi);

        confirmButton = (TextView) findViewById(R.id.queding_tixiantishi);
        confirmButton.setOnClickListener(this);
        singleEventImage = (ImageView) findViewById(R.id.danzhuevent_tixiantishi);
        singleEventImage.setOnClickListener(this);

        titleView=(TextView)findViewById(R.id.title_tixiantishi);

        Intent intent = getIntent();
        String info=intent.getStringExtra("info");
        // Null extras leave the title empty, since TextView treats null text as an empty string.
        titleView.setText(info);

        confirmButton=(TextView)findViewById(R.id.queding_tixiantishi);
        String queding=intent.getStringExtra("quedinginfo");
        confirmButton.setText(queding);


    }

    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;

        // A null pause time, a false splashAdEnabled, or an adMode other than "0" each skip the
        // splash and reset the flag to true. A false flag therefore cancels only the next check.
        if(pauseTime==null||(!MainActivity.splashAdEnabled)||MainActivity.appConfig.adMode==null||(!MainActivity.appConfig.adMode.equals("0"))){
            MainActivity.splashAdEnabled =true;
        }else{
            // Re-show the splash ad when returning after a long enough pause
            resumeTime = new Date();
            long diff = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);
            // A gap of 20 or more by secondsBetween opens the splash, e.g. 30 does and 19 does
            // not. pauseTime is reset afterwards in both cases.
            if(diff>=20) {
                Intent i = new Intent(instance, splashADActivity.class);
                tixiantishi.instance.startActivity(i);
            }
            pauseTime =null;
        }

    }

    @Override
    public void onBackPressed() {
        // Content is hidden first so it disappears at once while the activity finishes.
        rootLayout.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.queding_tixiantishi:
                // The null check covers the case where MainActivity has not set its tip layout;
                // otherwise the tip is removed from the layout before this prompt closes.
                if(MainActivity.tipLayout!=null) {
                    MainActivity.tipLayout.setVisibility(View.GONE);
                }
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The 300 ms delay lets a following in-app page set MainActivity.currentActivity in its
        // onResume, which makes the stored value null. Going to the background leaves this
        // instance current and stores the time.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                pauseTime = MainActivity.currentActivity == tixiantishi.this.instance?new Date():null;
            }
        }, 300);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();

        return false;
    }

}
