/*
 * Shows a full-screen splash ad from SplashAD inside a layout container, then closes itself.
 * onCreate starts a 5-second timeout and fetches the ad only when randomInRange(1, 2) returns 1;
 * if the container is still empty at timeout, the page ends. The stopped and adDismissed flags are
 * shared by onResume, onStop and onADDismissed, and decide when returning to the page or
 * dismissing the ad finishes the activity.
 */
package com.zennolia.bzdd.util.chuanshanjia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.net.AppUtils;
import app.net.WeakMessageHandler;

import com.bakul.fhsj.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class splashADActivity extends AppCompatActivity implements View.OnClickListener, WeakMessageHandler.MessageCallback, SplashADListener {

    public LinearLayout splashContainer;
    public final WeakMessageHandler handler = new WeakMessageHandler(this);

    /**
     * Set in onCreate and read by loadAd, so loadAd must not run before onCreate assigns it.
     */
    public static splashADActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        instance = this;
        setContentView(R.layout.splashadactivity);

        splashContainer = findViewById(R.id.splash_container_splash);

        // onMessage does not check the message code, so any message on this handler runs the
        // empty-container check.
        handler.sendEmptyMessageDelayed(1, 5000);

        if (AppUtils.getInstance().randomInRange(1, 2) == 1) {
            loadAd();
        }
    }

    @Override
    public void onMessage(Message message) {
        // 5 s after start: with no ad shown in the container, the page closes
        if (splashContainer.getChildCount() == 0) {
            finish();
        }
    }

    /**
     * 拉取并展示开屏广告
     */
    public final void loadAd() {

        splashAD = new SplashAD((Activity) instance, (View) null, "YOUR_SPLASH_POS_ID", this, 0);

        splashAD.fetchAndShowIn(splashContainer);
    }

    /**
     * 页面停止后再回来，或广告已关闭时，直接结束本页
     */
    @Override
    public void onResume() {
        // stopped is never cleared, so every resume after the page has been stopped drops the
        // pending timeout and finishes.
        if (stopped) {
            handler.removeCallbacksAndMessages(null);
            finish();
        }
        super.onResume();
        // Works as a two-step flag: whichever of onResume or onADDismissed runs first sets it to
        // true, and the second one finishes the page; onStop resets it to false.
        if (adDismissed) {
            finish();
        } else {
            adDismissed = true;
        }
        adDismissed = true;
    }
    public boolean stopped;
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        adDismissed = false;
    }

    public boolean adDismissed = false;
    public SplashAD splashAD;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    @Override
    public void onBackPressed() {
        // 开屏页禁用返回键
    }

    /**
     * Starting at 1, a first no-ad raises it to 2 and reloads; a second no-ad fails the check, so
     * there is at most one retry.
     */
    public Integer retryCount = 1;
    @Override
    public void onNoAD(AdError adError) {
        if (retryCount < 2) {
            retryCount = retryCount + 1;
            loadAd();
        }
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADDismissed() {
        if (adDismissed) {
            finish();
        } else {
            adDismissed = true; // 设置成 true ，
        }

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long expireTimestamp) {

    }

}
