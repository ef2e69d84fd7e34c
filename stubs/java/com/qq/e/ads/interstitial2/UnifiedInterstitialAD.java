// Stand-in for the ad SDK (com.qq.e.*): an interstitial ad (test6:
// new UnifiedInterstitialAD(activity, posId, listener), setVideoPlayPolicy, loadAD, show, close,
// destroy, getAdPatternType, setMediaListener). loadAD() answers onADReceive on the main looper;
// show() lays a full-screen placeholder "广告" over the activity and answers onADOpened,
// onADExposure; close() (or a tap on the placeholder) takes it away and answers onADClosed;
// destroy() takes it away silently and stops the other answers still waiting.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdPlaceholder;

public class UnifiedInterstitialAD {
    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public UnifiedInterstitialMediaListener mediaListener;
    public int videoPlayPolicy;
    public View shownView;
    public boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * This stub always answers NATIVE_2IMAGE_2TEXT, while the real SDK answers the kind of the ad
     * it loaded, which can be NATIVE_VIDEO.
     */
    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public void loadAD() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        if (destroyed || shownView != null) {
            return;
        }
        shownView = AdPlaceholder.overlay(activity);
        shownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void close() {
        if (shownView == null) {
            return;
        }
        AdPlaceholder.remove(shownView);
        shownView = null;
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        AdPlaceholder.remove(shownView);
        shownView = null;
    }

    private void post(final Runnable call) {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    call.run();
                }
            }
        });
    }
}
