/*
 * Shows the spin reward as a dimmed, full-width dialog. onCreate puts the "info" extra into
 * infoText and decides once whether to offer the tip page button; after one second the continue
 * button gives way to either a close button or the tip page button. The double button opens
 * guanggaopage with the amount cut from infoText. Close and tip page both call closeDialog, which
 * finishes the dialog and runs PageRouter's check under this class name. The back key is
 * swallowed, and, as on the wheel screen, pauseTime links onPause to onResume to start
 * splashADActivity after 20 seconds or more in the background.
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
import java.util.Timer;
import java.util.TimerTask;

public class zhuanpanjiangli extends Activity implements View.OnClickListener, View.OnTouchListener {
    public RelativeLayout rootLayout;
    public TextView infoText;
    public ImageView closeButton;
    public TextView continueButton;
    public TextView doubleButton;
    public LinearLayout adContainer;
    public TextView tipPageButton;
    public Timer timer;
    public Date pauseTime;
    public Date resumeTime;
    public RelativeLayout loadingLayout;
    public static zhuanpanjiangli instance;
    /**
     * Starts false and is read once in onCreate; while it is false the tip page button may be
     * offered.
     */
    public Boolean tipWatched;
    public Boolean showTipPageButton;

    public zhuanpanjiangli() {
        timer = new Timer();
        tipWatched = false;
        showTipPageButton = false;
    }

    /**
     * Both layouts are hidden and finish ends the dialog. The router check then runs with the key
     * the wheel screen also used in its onCreate.
     */
    public void closeDialog() {
        loadingLayout.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        //finish关闭当前页面
        finish();

        PageRouter.getInstance().checkAllowed(zhuanpanjiangli.class.getName());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuanpanjiangli);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; a dim of 0.85 darkens the screen
        // behind the dialog.
        getWindow().setLayout(-1, -2);
        getWindow().setDimAmount(0.85f);
        instance = this;
        adContainer = (LinearLayout) findViewById(R.id.adcontent_zhuanpanjiangli);
        tipPageButton = (TextView) findViewById(R.id.kantishiyemian_zhuanpanjiangli);
        tipPageButton.setOnClickListener(this);
        // A missing extra yields null, which TextView shows as empty text. The double button later
        // needs this text to be at least three characters long.
        String info = getIntent().getStringExtra("info");
        continueButton = (TextView) findViewById(R.id.jixu_zhuanpanjiangli);
        continueButton.setOnClickListener(this);
        doubleButton = (TextView) findViewById(R.id.fanbei_zhuanpanjiangli);
        doubleButton.setOnClickListener(this);
        infoText = (TextView) findViewById(R.id.info_zhuanpanjiangli);
        infoText.setText(info);
        rootLayout = (RelativeLayout) findViewById(R.id.root_zhuanpanjiangli);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_zhuanpanjiangli);
        closeButton = (ImageView) findViewById(R.id.guanbi_zhuanpanjiangli);
        closeButton.setOnClickListener(this);
        // The tip page button is offered only if tipWatched is false, the 1..100 roll is below adChance and adMode
        // is "0". For example, with adChance 30, a roll of 45 offers none.
        showTipPageButton = !tipWatched && AppUtils.getInstance().randomInRange(1, 100) < MainActivity.config.adChance && MainActivity.config.adMode != null && MainActivity.config.adMode.equals("0");
        // After one second, the continue button is always hidden. With adMode null, nothing else
        // changes. With "0", either the tip page button replaces close (offered) or close is
        // shown. Any other mode shows close.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                continueButton.setVisibility(View.GONE);
                String adMode = MainActivity.config.adMode;
                if (adMode == null) {
                    return;
                }
                if (adMode.equals("0")) {
                    if (showTipPageButton.booleanValue()) {
                        tipPageButton.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.GONE);
                        return;
                    }
                    tipPageButton.setVisibility(View.GONE);
                }
                closeButton.setVisibility(View.VISIBLE);
            }
        }, 1000);
        // Ticks every 100 ms on the Timer's thread and hops to the UI thread through instance
        // until onDestroy cancels the timer.
        this.timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                zhuanpanjiangli.instance.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        root current = root.instance;
                    }
                });
            }
        }, 0L, 100L);
    }

    /**
     * Also publishes loadingLayout as MainActivity.loadingView. Unlike the wheel screen, the
     * adMode "0" path returns without resetting splashAllowed.
     */
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        MainActivity.loadingView = loadingLayout;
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

    /**
     * Left empty, so the back key never dismisses the dialog; only the close or tip page button
     * can.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fanbei_zhuanpanjiangli) {
            Intent intent = new Intent(instance, guanggaopage.class);
            intent.putExtra("info", "zhuanpan");
            // substring(1, 3) keeps the characters at index 1 and 2, so a text "X10 ..." passes
            // "10". An info text shorter than three characters throws
            // StringIndexOutOfBoundsException.
            intent.putExtra("jinbi", this.infoText.getText().toString().substring(1, 3));
            instance.startActivity(intent);
        } else if (id == R.id.guanbi_zhuanpanjiangli || id == R.id.kantishiyemian_zhuanpanjiangli) {
            closeDialog();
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
        // After 300 ms, pauseTime gets a Date only if this dialog is still
        // MainActivity.currentActivity, meaning the app went to the background; otherwise it is
        // null.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Date date;
                if (MainActivity.currentActivity == zhuanpanjiangli.instance) {
                    date = new Date();
                } else {
                    date = null;
                }
                pauseTime = date;
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops the 100 ms task once the dialog is destroyed.
        super.onDestroy();
        timer.cancel();
    }
}
