/*
 * Shows a dimmed, full-width reward dialog and, on close, sends the zajindan board back to its
 * start state. The reward text arrives in the "info" intent extra. The double-up button opens
 * guanggaopage with that text. One second after creation a runnable picks whether kantishiyemian
 * or guanbi is shown, using enabletishiyemian decided in onCreate, and zajindantishipage later
 * sets tipWatched and swaps those two buttons through the static instance. onPause stamps the time
 * 300 ms later if this dialog is still MainActivity.currentActivity, and onResume opens
 * splashADActivity when that stamp is at least 20 seconds old and adSwitch is "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class zajindanjiangli extends Activity implements View.OnClickListener, View.OnTouchListener {
    public LinearLayout adcontent;
    public RelativeLayout loadingLayout;
    public ImageView guanbi;
    public RelativeLayout rootLayout;
    public TextView kantishiyemian;
    /**
     * Decided once in onCreate and read by the one-second reveal runnable to choose between
     * kantishiyemian and guanbi.
     */
    public Boolean enabletishiyemian = false;
    public TextView fanbei;
    public TextView info;
    public TextView jixu;
    /**
     * Set in onCreate so zajindantishipage and the callbacks here can reach the live dialog;
     * onDestroy leaves it set.
     */
    public static zajindanjiangli instance = null;
    /**
     * Set to true by zajindantishipage when its close layout is pressed; onCreate reads it when
     * deciding whether to offer the tip page.
     */
    public Boolean tipWatched = false;
    public Timer timer = new Timer();
    /**
     * Time the activity went to the background, stamped by onPause and read and then cleared by
     * onResume; null means there is no pending splash check.
     */
    public Date zhantinshijian;
    public Date huifushijian;

    /**
     * Closes the dialog and returns the zajindan board to its start look: all nine hammers have
     * their animations stopped and leave the layout, all nine eggs show and all nine cracks hide.
     * finish() only schedules the close, so the statements after it still run in this call.
     */
    public void restoreMainPage() {
        loadingLayout.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        finish();
        // Throws NullPointerException here if the zajindan screen has no live instance, before any
        // of its views are touched.
        Objects.requireNonNull(zajindan.instance);
        PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
        zajindan.instance.hammer1.clearAnimation();
        zajindan.instance.hammer2.clearAnimation();
        zajindan.instance.hammer3.clearAnimation();
        zajindan.instance.hammer4.clearAnimation();
        zajindan.instance.hammer5.clearAnimation();
        zajindan.instance.hammer6.clearAnimation();
        zajindan.instance.hammer7.clearAnimation();
        zajindan.instance.hammer8.clearAnimation();
        zajindan.instance.hammer9.clearAnimation();
        zajindan.instance.hammer1.setVisibility(View.GONE);
        zajindan.instance.hammer2.setVisibility(View.GONE);
        zajindan.instance.hammer3.setVisibility(View.GONE);
        zajindan.instance.hammer4.setVisibility(View.GONE);
        zajindan.instance.hammer5.setVisibility(View.GONE);
        zajindan.instance.hammer6.setVisibility(View.GONE);
        zajindan.instance.hammer7.setVisibility(View.GONE);
        zajindan.instance.hammer8.setVisibility(View.GONE);
        zajindan.instance.hammer9.setVisibility(View.GONE);
        zajindan.instance.egg1.setVisibility(View.VISIBLE);
        zajindan.instance.egg2.setVisibility(View.VISIBLE);
        zajindan.instance.egg3.setVisibility(View.VISIBLE);
        zajindan.instance.egg4.setVisibility(View.VISIBLE);
        zajindan.instance.egg5.setVisibility(View.VISIBLE);
        zajindan.instance.egg6.setVisibility(View.VISIBLE);
        zajindan.instance.egg7.setVisibility(View.VISIBLE);
        zajindan.instance.egg8.setVisibility(View.VISIBLE);
        zajindan.instance.egg9.setVisibility(View.VISIBLE);
        zajindan.instance.crack1.setVisibility(View.GONE);
        zajindan.instance.crack2.setVisibility(View.GONE);
        zajindan.instance.crack3.setVisibility(View.GONE);
        zajindan.instance.crack4.setVisibility(View.GONE);
        zajindan.instance.crack5.setVisibility(View.GONE);
        zajindan.instance.crack6.setVisibility(View.GONE);
        zajindan.instance.crack7.setVisibility(View.GONE);
        zajindan.instance.crack8.setVisibility(View.GONE);
        zajindan.instance.crack9.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zajindanjiangli);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // only as tall as its content.
        getWindow().setLayout(-1, -2);
        getWindow().setDimAmount((float) 0.85);
        instance = this;
        adcontent = findViewById(R.id.adcontent_zajindanjiangli);
        kantishiyemian = findViewById(R.id.kantishiyemian_zajindanjiangli);
        kantishiyemian.setOnClickListener(this);
        loadingLayout = findViewById(R.id.loading_zajindanjiangli);
        rootLayout = findViewById(R.id.root_zajindanjiangli);
        // The reward text from the caller is shown in info, and onClick later cuts the coin amount
        // out of it.
        String infoText = getIntent().getStringExtra("info");
        jixu = findViewById(R.id.jixu_zajindanjiangli);
        fanbei = findViewById(R.id.fanbei_zajindanjiangli);
        fanbei.setOnClickListener(this);
        info = findViewById(R.id.info_zajindanjiangli);
        info.setText(infoText);
        guanbi = findViewById(R.id.guanbi_zajindanjiangli);
        guanbi.setOnClickListener(this);
        // The tip page is offered only when the tip page is not yet watched, the draw is below
        // tipChance, and adSwitch is exactly "0". If the draw spans 1..100 inclusive, a tipChance
        // of 30 passes on 29 of 100 values.
        if (!tipWatched &&
                AppUtils.getInstance().randomInRange(1, 100) < MainActivity.appConfig.tipChance
            &&
                MainActivity.appConfig.adSwitch !=
                null &&
                MainActivity.appConfig.adSwitch
                        .equals("0")) {
            enabletishiyemian = true;
        } else {
            enabletishiyemian = false;
        }
        TimerTask task;
        // One second after creation jixu is hidden and adSwitch picks the closing controls. When
        // it is null the runnable returns and both buttons keep their layout state. When it is
        // "0", kantishiyemian shows and guanbi hides if enabletishiyemian is true; otherwise
        // kantishiyemian hides and guanbi shows. Any other value just shows guanbi.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                jixu.setVisibility(View.GONE);
                if (MainActivity.appConfig.adSwitch == null
                    ||
                        MainActivity.appConfig.adSwitch
                                .equals("0")) {
                    if (MainActivity.appConfig.adSwitch == null
                        ||
                            !MainActivity.appConfig.adSwitch
                                    .equals("0")) {
                        return;
                    }
                    if (enabletishiyemian) {
                        kantishiyemian.setVisibility(View.VISIBLE);
                        guanbi.setVisibility(View.GONE);
                        return;
                    }
                    kantishiyemian.setVisibility(View.GONE);
                }
                guanbi.setVisibility(View.VISIBLE);
            }
        }, 1000);
        // Runs on the Timer's thread and posts to the UI thread, where it reads root.instance.
        task = new TimerTask() {
            public void run() {

                instance.runOnUiThread(new Runnable() {
                    public void run() {
                        root current = com.zennolia.bzdd.root.instance;
                    }
                });

            }
        };
        // Starts at once and repeats every 100 ms until onDestroy cancels the timer.
        timer.schedule(task, 0, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering as currentActivity lets the delayed check in onPause tell whether this
        // dialog is still on top.
        MainActivity.currentActivity = zajindanjiangli.this;
        MainActivity.loadingView = loadingLayout;
        String adSwitch;
        // The splash ad runs only on a return after a background stay: the onPause stamp must
        // exist, allowSplash must be true and adSwitch must be "0". A stamp 25 seconds old gives
        // 25 >= 20, so splashADActivity starts. At 15 seconds nothing opens, but the stamp is
        // still cleared. If any condition fails, allowSplash is set back to true.
        if (zhantinshijian != null &&
                MainActivity.allowSplash
            &&
                (adSwitch = MainActivity.appConfig.adSwitch) !=
                null &&
                adSwitch
                        .equals("0")
        ) //判断是否过了一段时间后再进去开屏广告
        {
            huifushijian = new Date();
            if (AppUtils.getInstance().secondsBetween(zhantinshijian, huifushijian) >=
                    20) {
                Intent intent = new Intent(instance, splashADActivity.class);
                instance.startActivity(intent);
            }
            zhantinshijian = null;
        } else {
            MainActivity.allowSplash = true;
        }
    }

    @Override
    public void onBackPressed() {
        //禁止back退出
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanbei_zajindanjiangli:
                Intent intent = new Intent(instance, guanggaopage.class);
                intent.putExtra("info", "zajindan");
                // Sends the characters at indices 1 and 2 of the reward text as "jinbi", so the
                // text needs at least three characters; for "+50" the value is "50".
                intent.putExtra("jinbi", info.getText().toString().substring(1, 3));
                instance.startActivity(intent);
                break;
            case R.id.guanbi_zajindanjiangli:
            // The close button and kantishiyemian end the dialog the same way.
            case R.id.kantishiyemian_zajindanjiangli:
                restoreMainPage();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The 300 ms wait lets the next activity's onResume replace currentActivity first.
                // If it did, the stamp is null and the next onResume here skips the splash.
                zhantinshijian = MainActivity.currentActivity == zajindanjiangli.instance ? new Date() : null;

            }
        }, 300);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating task; without this the Timer thread keeps running after the dialog
        // closes.
        timer.cancel();
    }
}
