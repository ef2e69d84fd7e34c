/*
 * A full-screen page that keeps one banner ad at the top of adContainer. createBanner tears down
 * any existing banner and adds a new one sized to the screen width. onCreate, onADClosed and the
 * delayed retry in onNoAD each call it and then load. Retries go through the shared retryTimer,
 * which onDestroy cancels before releasing the banner.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Timer;
import java.util.TimerTask;

public class test5 extends Activity implements UnifiedBannerADListener {
    public static test5 instance;
    public UnifiedBannerView bannerView;
    public Timer retryTimer = new Timer();
    public LinearLayout adContainer;
    public LinearLayout positionContainer;

    /**
     * Callers must call loadAD on the returned view, and adContainer must already be found; the
     * old banner is removed and destroyed first, so the container never holds two.
     */
    public final UnifiedBannerView createBanner() {
        if (bannerView != null) {
            adContainer.removeView(bannerView);
            bannerView.destroy();
            bannerView = null;
        }
        bannerView = new UnifiedBannerView(instance,
                // 联盟产品ID
                "YOUR_BANNER_POS_ID", this);

        bannerView.setRefresh(15);
        // 宽度为屏幕宽度，高度按 6.4:1 比例计算
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        int width = outSize.x;
        // The height is width / 6.4, rounded: a 1080 px wide screen gives 168.75, so the banner is
        // 169 px tall.
        adContainer.addView(bannerView, new FrameLayout.LayoutParams(
                width,
                Math.round(width / 6.4f)));
        return bannerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无刘海
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.test5);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_test5);
        adContainer =  (LinearLayout) findViewById(R.id.adcontent_test5);
        positionContainer = (LinearLayout) findViewById(R.id.tiaozhengweizhi_test5);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin equals the status bar height, which keeps positionContainer below the
        // status bar.
        params.setMargins(0,AppUtils.getInstance().getStatusBarHeight(instance),0,0);
        positionContainer.setLayoutParams(params);//只能是LayoutParams



        // This runs after adContainer is found, because createBanner adds the banner to it.
        UnifiedBannerView localBanner = createBanner();
        localBanner.loadAD();
    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {
        // Closing a banner replaces it with a freshly loaded one at once.
        UnifiedBannerView localBanner = createBanner();
        localBanner.loadAD();
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // The timer runs on its own thread, and createBanner touches views, so the retry is posted
        // back to the UI thread. All retries share one timer, which onDestroy cancels.
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                test5.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        UnifiedBannerView localBanner = test5.this.createBanner();
                        localBanner.loadAD();
                    }
                });
            }
        }, 5000);
    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling drops any retry still waiting, and the banner is then destroyed and cleared.
        retryTimer.cancel();
        if (bannerView != null) {
            bannerView.destroy(); bannerView = null;
        }
    }

}
