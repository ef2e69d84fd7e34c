/*
 * Shows a dimmed, full-width tip dialog whose only action is a close layout. Closing hides the
 * root and finishes. Through zajindanjiangli.instance it then marks the tip as watched and swaps
 * that dialog's kantishiyemian for guanbi, so zajindanjiangli must have been created first. Pause
 * and resume follow the same 20-second splash-ad rule as zajindanjiangli, Back is ignored, and
 * onDestroy stops the 100 ms timer.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class zajindantishipage extends Activity implements View.OnClickListener {
    public LinearLayout adcontent;
    public LinearLayout guanbi;
    public RelativeLayout root;
    /**
     * Set in onCreate; the timer task and onResume use it as their Context.
     */
    public static zajindantishipage instance = null;
    public Timer timer = new Timer();
    public Date zhantinshijian;
    public Date huifushijian;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi_zajindantishipage:
                root.setVisibility(View.INVISIBLE);
                finish();
                PageRouter.getInstance().checkAllowed(yaoqianshu.class.getName());
                // Works through zajindanjiangli.instance directly, so it throws
                // NullPointerException if that dialog was never created.
                zajindanjiangli.instance.tipWatched = true;
                zajindanjiangli.instance.kantishiyemian.setVisibility(View.GONE);
                zajindanjiangli.instance.guanbi.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zajindantishipage);
        getWindow().setLayout(-1, -2);
        getWindow().setDimAmount((float) 0.85);
        instance = this;
        adcontent = findViewById(R.id.adcontent_zajindantishipage);
        root = findViewById(R.id.root_zajindantishipage);
        guanbi = findViewById(R.id.guanbi_zajindantishipage);
        guanbi.setOnClickListener(this);
        TextView dengdai = findViewById(R.id.dengdai_zajindantishipage);
        Objects.requireNonNull(GameFlowState.getInstance());
        PageRouter.getInstance().checkAllowed(yaoqianshu.class.getName());
        TimerTask task = new TimerTask() {
            public void run() {

                instance.runOnUiThread(new Runnable() {
                    public void run() {
                        root current = com.zennolia.bzdd.root.instance;
                    }
                });

            }
        };
        // Repeats every 100 ms from the start, posting a read of root.instance to the UI thread.
        timer.schedule(task, 0, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = zajindantishipage.this;
        String adSwitch;
        // A stamp 20 or more seconds old opens splashADActivity; a 12-second one does not. Either
        // way the stamp is cleared, and if any condition fails allowSplash is reset to true.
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
    public void onPause() {
        super.onPause();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The time is stamped only if no other activity took MainActivity.currentActivity
                // within the 300 ms delay.
                zhantinshijian = MainActivity.currentActivity == zajindantishipage.instance ? new Date() : null;

            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the repeating task and its Timer thread.
        timer.cancel();
    }
}
