/*
 * A full-screen page that loads a rewarded video ad on creation and shows it when the video button
 * is tapped. loadAd always builds a new ad and clears adLoaded, which onADLoad sets again. showAd
 * requires a loaded ad that has not been shown and has at least one second left before it expires.
 * An expired ad is reloaded with playPending set, so onADLoad shows it automatically once the
 * reload succeeds. A reward schedules a reload one second later, and any error reloads at once.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class test7 extends Activity implements View.OnClickListener, RewardVideoADListener {

    public static test7 instance;
    public TextView videoButton;//视频
    public TextView playButton;//玩
    public RewardVideoAD rewardVideoAd;//激励视频
    /**
     * False from every loadAd call until onADLoad, and checked first by showAd.
     */
    public boolean adLoaded;//广告加载成功
    /**
     * Set only when showAd finds the ad expired; onADLoad clears it and shows the new ad.
     */
    public Boolean playPending = false;

    public LinearLayout positionContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无刘海
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.test7);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //按钮的初始化
        videoButton = (TextView) findViewById(R.id.shipin_test7);
        videoButton.setOnClickListener(this);
        playButton = (TextView) findViewById(R.id.play_test7);
        playButton.setOnClickListener(this);

        LinearLayout rootView = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_test7);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adcontent_test7);
        positionContainer = (LinearLayout) findViewById(R.id.tiaozhengweizhi_test7);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,AppUtils.getInstance().getStatusBarHeight(instance),0,0);
        positionContainer.setLayoutParams(params);//只能是LayoutParams

        /**
         * 激励视频广告的使用步骤为：
         * 步骤1：加载激励视频广告
         */
        loadAd();

    }

    /**
     * Each call replaces rewardVideoAd with a new object and resets adLoaded, so showAd refuses
     * until the matching onADLoad arrives.
     */
    public final void loadAd() {
        rewardVideoAd = new RewardVideoAD(instance, "YOUR_REWARD_VIDEO_POS_ID",
                this, true);
        adLoaded = false;
        rewardVideoAd.loadAD();
    }

    /**
     * 激励视频广告页面展示
     */
    public final void showAd() {
        // 调用show的时候必须确保有广告已经加载成功
        if (adLoaded && rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The expiry timestamp is compared against SystemClock.elapsedRealtime. For
                // example, if now is 50000 ms and the ad expires at 50800 ms, 50000 is not below
                // 49800, so the ad is reloaded instead of shown. An expiry of 60000 ms would let
                // it show.
                long delta = 1000;
                //广告展示检查1s，预留广告过期时间
                if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - delta) {
                    rewardVideoAd.showAD(instance);
                } else {
                    Toast.makeText(instance,
                            "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                    // The ad is reloaded and marked pending, so the reload's onADLoad plays it
                    // without another tap.
                    loadAd();
                    playPending = true;
                }
            } else {
                Toast.makeText(instance,
                        "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(instance,
                    "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the video button has a case, so clicks on playButton do nothing.
        switch (v.getId()) {
            case R.id.shipin_test7:
                showAd();
                break;
        }
    }

    /**
     * 激励视频广告页面关闭事件
     */

    @Override
    public void onADClose() {

    }

    /**
     * 激励视频广告页面展示事件
     */

    @Override
    public void onADShow() {

    }

    /**
     * 激励视频广告曝光
     */

    @Override
    public void onADExpose() {

    }

    /**
     * 广告奖励有效回调，1秒后重新加载广告
     */
    @Override
    public void onReward() {
        // Each reward creates its own Timer for a single task 1000 ms later; the reload is posted
        // to the UI thread because the timer runs on its own thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                test7.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        test7.this.loadAd();
                    }
                });
            }
        }, 1000);
    }

    /**
     * 广告视频素材缓存成功
     */
    @Override
    public void onVideoCached() { }

    /**
     * 广告点击
     */
    @Override
    public void onADClick() {

    }

    /**
     * 广告流结束播放
     */
    @Override
    public void onVideoComplete() {

    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     */
    @Override
    public void onADLoad() {
        adLoaded = true;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("load ad success ! ");
        stringBuilder.append("expireTime = ");
        // Converts the elapsed-realtime expiry to wall-clock time: with wall time 1,000,000 ms,
        // expiry 90,000 ms and elapsed 30,000 ms, the result is 1,060,000 ms, which is 60 seconds
        // from now.
        long expireTime = System.currentTimeMillis() + rewardVideoAd.getExpireTimestamp()
                - SystemClock.elapsedRealtime();
        stringBuilder.append(new Date(expireTime));
        String msg = stringBuilder.toString();
        Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
        // 按激励广告类型区分（暂无处理）
        if (rewardVideoAd.getRewardAdType()
                == 0) { }
        else if (rewardVideoAd.getRewardAdType() == 1) { }
        // playPending is cleared before showAd, so only a new expiry inside showAd can set it
        // again.
        if (playPending) {
            playPending = false; showAd(); }
    }

    /**
     * 广告错误
     *
     * @param adError 错误对象
     */
    @Override
    public void onError(AdError adError) {
        // Any error starts a new load at once, and adLoaded stays false until that load succeeds.
        loadAd();
    }

}
