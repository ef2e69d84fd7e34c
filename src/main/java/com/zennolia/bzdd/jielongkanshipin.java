/*
 * Shows a dimmed dialog with the text from the "daan" extra and a continue button. On creation it
 * posts IdiomFailHideTask to chengyujielongshibai's UI thread. Continuing closes this dialog and
 * then calls dismissResult on that page. The back key closes only this dialog. onPause and
 * onResume share pauseTime and MainActivity.currentActivity to restart splashADActivity after 20
 * seconds or more in the background when adstat is "0".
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
import app.ui.IdiomFailHideTask;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class jielongkanshipin extends Activity implements View.OnClickListener, View.OnTouchListener{

    /**
     * Set in onCreate. onPause and onResume use it to compare against currentActivity and as the
     * Context for the splash intent.
     */
    public static jielongkanshipin current;

    public TextView xuanze;
    public TextView jixu;
    public LinearLayout rootLayout;

    public Date pauseTime;
    public Date resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jielongkanshipin);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);

        current=this;
        String text = getIntent().getStringExtra("daan");

        rootLayout = (LinearLayout)this.findViewById(R.id.root_jielongkanshipin);

        jixu = this.findViewById(R.id.jixu_jielongkanshipin);
        jixu.setOnClickListener(this);

        xuanze = this.findViewById(R.id.xuanze_jielongkanshipin);
        xuanze.setText(text);

        // Requires chengyujielongshibai.instance to be set when this dialog opens, since it is
        // called without a null check.
        chengyujielongshibai.instance.runOnUiThread(new IdiomFailHideTask(this));
    }

    @Override
    public void onBackPressed() {
        // Hides the root first so nothing shows while the page finishes. Unlike jixu, the back key
        // does not call dismissResult.
        rootLayout.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.jixu_jielongkanshipin:

                // Closes this dialog first through the override above, then posts dismissResult to
                // the origin page's UI thread.
                onBackPressed();
                chengyujielongshibai.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chengyujielongshibai.instance.dismissResult();
                    }
                });

                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()){
            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // back after 20 seconds or more in the background: show the splash ad again
        if (pauseTime != null && MainActivity.shanchu) {
            String adstat = MainActivity.adSettings.adstat;
            if (adstat != null && adstat.equals("0")) {
                resumeTime = new Date();
                // Example: paused at t and resumed at t+20 s gives 20, which is at least 20, so
                // the splash page starts. At t+12 s nothing starts. pauseTime is cleared either
                // way.
                int seconds = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);
                if(seconds >= 20){
                    Intent i = new Intent(jielongkanshipin.current, splashADActivity.class);
                    jielongkanshipin.current.startActivity(i);
                }
                pauseTime = null;
                return;
            }
        }
        MainActivity.shanchu = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Handler handler = new Handler();
        // remember when the app went to the background, not when another page opened
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(MainActivity.currentActivity == jielongkanshipin.current){
                    pauseTime = new Date();
                }
                else{
                    pauseTime = null;
                }
            }
        }, 300);
    }
}
