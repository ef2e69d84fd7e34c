/*
 * Shows a full-screen page with five close images, all registered for clicks but unclickable at
 * first. 300 ms after creation one of them, chosen at random, is made visible and clickable. That
 * image resets the zajindan board (hammers stopped and hidden, eggs shown, cracks hidden), calls
 * enableEggs and closes through Activity's own back handling, because this class's onBackPressed
 * is empty. The window is laid out under the system bars, so the content holder gets a top margin
 * equal to the status-bar height. Pause and resume share the 20-second splash-ad rule of the other
 * zajindan dialogs.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class zajindanzhenrenshenhe extends Activity implements View.OnClickListener {
    public Boolean pendingFlag = false;
    public LinearLayout adcontent;
    public ImageView close1;
    public ImageView close2;
    public ImageView close3;
    public ImageView close4;
    public ImageView close5;
    public LinearLayout tiaozhengweizhi;
    /**
     * Set in onCreate; used as the Context for the status-bar lookup, the timer task and the
     * splash intent.
     */
    public static zajindanzhenrenshenhe instance = null;
    public Timer timer = new Timer();
    public Date zhantinshijian;
    public Date huifushijian;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All five ids share one handler because whichever image is live does the same thing.
            case R.id.close1_zajindanzhenrenshenhe:
            case R.id.close2_zajindanzhenrenshenhe:
            case R.id.close3_zajindanzhenrenshenhe:
            case R.id.close4_zajindanzhenrenshenhe:
            case R.id.close5_zajindanzhenrenshenhe:
                PageRouter.getInstance().checkAllowed(yaoqianshu.class.getName());
                zajindan eggGame = zajindan.instance;
                // Throws NullPointerException before any view changes if no zajindan screen
                // exists.
                Objects.requireNonNull(eggGame);
                Objects.requireNonNull(zajindan.instance);
                eggGame.hammer1.clearAnimation();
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
                // enableEggs runs only after every hammer, egg and crack is back in its start
                // state.
                eggGame.enableEggs();
                // Calls Activity's own back handling, which finishes the page; this.onBackPressed
                // would do nothing because it is overridden empty.
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window extend beneath the status bar, which is why tiaozhengweizhi
        // gets a top margin below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.zajindanzhenrenshenhe);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        close1 = findViewById(R.id.close1_zajindanzhenrenshenhe);
        close1.setOnClickListener(this);
        // Each close image starts unclickable so none works before the delayed pick makes one
        // live.
        close1.setClickable(false);
        close2 = findViewById(R.id.close2_zajindanzhenrenshenhe);
        close2.setOnClickListener(this);
        close2.setClickable(false);
        close3 = findViewById(R.id.close3_zajindanzhenrenshenhe);
        close3.setOnClickListener(this);
        close3.setClickable(false);
        close4 = findViewById(R.id.close4_zajindanzhenrenshenhe);
        close4.setOnClickListener(this);
        close4.setClickable(false);
        close5 = findViewById(R.id.close5_zajindanzhenrenshenhe);
        close5.setOnClickListener(this);
        close5.setClickable(false);
        adcontent = findViewById(R.id.adcontent_zajindanzhenrenshenhe);
        LinearLayout tiaozhengweizhibottom = findViewById(R.id.tiaozhengweizhibottom_zajindanzhenrenshenhe);
        tiaozhengweizhi = findViewById(R.id.tiaozhengweizhi_zajindanzhenrenshenhe);
        //初始化后对布局适配
        LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the status bar height; for a 72-pixel bar the content starts 72
        // pixels down instead of under the bar.
        positionParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        tiaozhengweizhi.setLayoutParams(positionParams);
        Objects.requireNonNull(GameFlowState.getInstance());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Draws 1..5 and enables the matching close image; the else branch falls back to
                // close3 only if the draw lands outside that range. A draw of 4 makes close4 the
                // one clickable way out.
                int x = AppUtils.getInstance().randomInRange(1, 5);
                if (x == 1) {
                    close1.setVisibility(View.VISIBLE);
                    close1.setClickable(true);
                } else if (x == 2) {
                    close2.setVisibility(View.VISIBLE);
                    close2.setClickable(true);
                } else if (x == 3) {
                    close3.setVisibility(View.VISIBLE);
                    close3.setClickable(true);
                } else if (x == 4) {
                    close4.setVisibility(View.VISIBLE);
                    close4.setClickable(true);
                } else if (x == 5) {
                    close5.setVisibility(View.VISIBLE);
                    close5.setClickable(true);
                } else {
                    close3.setVisibility(View.VISIBLE);
                    close3.setClickable(true);
                }
            }
        }, 300);
        PageRouter.getInstance().checkAllowed(yaoqianshu.class.getName());
        // Repeats every 100 ms on the Timer thread, posting to the UI thread to read
        // root.instance.
        TimerTask task = new TimerTask() {
            public void run() {

                instance.runOnUiThread(new Runnable() {
                    public void run() {
                        root current = root.instance;
                    }
                });

            }
        };
        timer.schedule(task, 0, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = zajindanzhenrenshenhe.this;
        String adSwitch;
        // If the page was left for 30 seconds, 30 >= 20 opens splashADActivity and the stamp is
        // cleared. A shorter stay only clears the stamp, and a failed condition resets allowSplash
        // to true.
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
        pendingFlag.booleanValue();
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

                // 300 ms after pausing, the time is stamped only if this page is still
                // MainActivity.currentActivity; otherwise the stamp is cleared, so the next resume
                // skips the splash check.
                zhantinshijian = MainActivity.currentActivity == zajindanzhenrenshenhe.instance ? new Date() : null;
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the repeating task along with the page.
        timer.cancel();
    }
}
