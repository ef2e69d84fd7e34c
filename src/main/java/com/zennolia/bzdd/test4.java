/*
 * A full-screen page that requests one native express ad and places it in adContainer, with
 * positionContainer pushed below the status bar. onCreate builds the ad object with this activity
 * as its listener, optionally applies a VideoOption built from intent extras, and loads one ad.
 * onADLoaded swaps out any earlier view. A picture ad is added and rendered right away; a video ad
 * waits until mediaListener.onVideoCached adds it, with videoMode carrying that choice between the
 * two callbacks. The back key must be pressed twice within two seconds to finish and end the
 * process.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class test4 extends Activity implements NativeExpressAD.NativeExpressADListener {
    public long lastBackPressTime = 0;
    public static test4 instance;
    public NativeExpressAD nativeAd;
    public NativeExpressADView adView;
    public LinearLayout adContainer;
    public LinearLayout positionContainer;
    /**
     * True from onCreate; onADLoaded sets it to false when the loaded ad is not video, and it
     * decides whether rendering waits for onVideoCached.
     */
    public boolean videoMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无刘海
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.test4);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_test4);
        adContainer =  (LinearLayout) findViewById(R.id.adcontent_test4);
        positionContainer = (LinearLayout) findViewById(R.id.tiaozhengweizhi_test4);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin equals the status bar height reported by AppUtils.
        params.setMargins(0,AppUtils.getInstance().getStatusBarHeight(instance),0,0);
        positionContainer.setLayoutParams(params);//只能是LayoutParams
        videoMode = true;
        try {
            // FULL_WIDTH with AUTO_HEIGHT lets the ad view size itself to the container; this
            // activity is both the context and the listener.
            nativeAd = new NativeExpressAD(instance, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                    "YOUR_NATIVE_EXPRESS_POS_ID", instance); // 传入Activity
            VideoOption videoOption = null;
            // With no intent, or with "none_option" true, no VideoOption is set. Otherwise
            // "network" defaults to 1, "mute" to true and "detail_page_muted" to false.
            if (getIntent() != null && !getIntent().getBooleanExtra("none_option", false)) {
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(getIntent().getIntExtra("network", 1));
                boolean autoPlayMuted = getIntent().getBooleanExtra("mute", true);
                builder.setAutoPlayMuted(autoPlayMuted);
                builder.setDetailPageMuted(getIntent().
                        getBooleanExtra("detail_page_muted", false));
                videoOption = builder.build();
            }
            if (videoOption != null) {
                nativeAd.setVideoOption(videoOption);
            }
            // Both duration extras default to 0 when absent.
            nativeAd.setMinVideoDuration(getIntent().getIntExtra("minVideoDuration", 0));
            nativeAd.setMaxVideoDuration(getIntent().getIntExtra("maxVideoDuration", 0));
            nativeAd.setVideoPlayPolicy(1);
            // Requests one ad; the result arrives in onADLoaded or onNoAD.
            nativeAd.loadAD(1);
        } catch (NumberFormatException e) {

        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Destroying the old view and emptying the container keeps exactly one ad in adContainer
        // after each load.
        if (adView != null) {
            adView.destroy();
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // Only the first ad in the list is used.
        adView = adList.get(0);
        // A video ad gets mediaListener and, while videoMode is true, a preload; it is not added
        // here. Any other pattern turns videoMode off, so the branch below adds and renders it at
        // once.
        if (adView.getBoundData().getAdPatternType()
                == AdPatternType.NATIVE_VIDEO) {
            adView.setMediaListener(mediaListener);
            if (videoMode) {
                adView.preloadVideo();
            }
        } else {
            videoMode = false;
        }

        if (!videoMode) {
            adContainer.addView(adView);
            adView.render();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    /**
     * Of these callbacks, only onVideoCached does anything; it completes the deferred display of a
     * video ad.
     */
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {

        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long duration) {

        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {

        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {

        }

        // The callback's view argument is ignored; it shows the field adView stored by onADLoaded,
        // and only while videoMode is still true.
        @Override
        public void onVideoCached(NativeExpressADView view) { if (videoMode && adView != null) {
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(adView);
            adView.render();
        }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad view when the page is destroyed.
        if (adView != null) {
            adView.destroy(); }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With lastBackPressTime starting at 0, the first press always shows the toast and records
        // the time. For example, presses 1500 ms apart finish the page and call System.exit(0),
        // while presses 2500 ms apart show the toast again. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {   //监控/拦截/屏蔽返回键
            if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
                AppUtils.getInstance().showToast(this.getApplicationContext(),"再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);    //会执行back键的默认动作
        }
    }
    /**
     * Left empty so that any back press reaching it does nothing.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
