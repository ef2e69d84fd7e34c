// Stand-in for the ad SDK (com.qq.e.*): splash ad events (implemented by
// util/chuanshanjia/splashADActivity). See SplashAD for the order they come in.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
