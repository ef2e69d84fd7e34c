/*
 * Shows a dimmed, full-width text dialog whose body and button label come from the "info" and
 * "quedinginfo" intent extras, as sent by the wheel screen's rules link. The confirm button goes
 * through onBackPressed, which hides the root layout and then runs the default back handling.
 * onPause and onResume share pauseTime, as on the other screens, to start splashADActivity after
 * 20 or more seconds in the background when adMode is "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class zhuanpanshuoming extends Activity implements View.OnClickListener, View.OnTouchListener {
    public TextView confirmButton;
    public TextView titleText;
    public Date pauseTime;
    public Date resumeTime;
    public LinearLayout rootLayout;
    public static zhuanpanshuoming instance;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuanpanshuoming);
        getWindow().setLayout(-1, -2);
        // 设置背景遮罩
        getWindow().setDimAmount(0.85f);
        instance = this;
        rootLayout = (LinearLayout) findViewById(R.id.root_zhuanpanshuoming);
        confirmButton = (TextView) findViewById(R.id.queding_zhuanpanshuoming);
        confirmButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_zhuanpanshuoming);
        // getStringExtra returns null when the extra is absent, and TextView then shows empty
        // text; the same holds for the button label below.
        String info = getIntent().getStringExtra("info");
        titleText.setText(info);
        confirmButton = (TextView) findViewById(R.id.queding_zhuanpanshuoming);
        String buttonText = getIntent().getStringExtra("quedinginfo");
        confirmButton.setText(buttonText);
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // A splash ad needs a recorded pauseTime, splashAllowed true, adMode "0" and a gap of 20
        // seconds or more; in every case outside the adMode "0" path, splashAllowed is set back to
        // true.
        if (this.pauseTime != null && MainActivity.splashAllowed.booleanValue()) {
            String str = MainActivity.config.adMode;
            if (str != null && str.equals("0")) {
                this.resumeTime = new Date();
                if (AppUtils.getInstance().secondsBetween(this.pauseTime, this.resumeTime) >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                this.pauseTime = null;
                return;
            }
        }
        MainActivity.splashAllowed = true;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // The root layout is hidden first, then the default handling finishes the activity; the
        // confirm button reaches this same path.
        this.rootLayout.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.queding_zhuanpanshuoming) {
            onBackPressed();
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        return false;
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        // The 300 ms delay lets a newly opened activity claim currentActivity first; pauseTime
        // keeps a Date only if this dialog still holds it.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Date date = null;
                if (MainActivity.currentActivity == zhuanpanshuoming.instance) {
                    date = new Date();
                }
                pauseTime = date;
            }
        }, 300);
    }
}
