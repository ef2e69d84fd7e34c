// Stand-in for the ad SDK (com.qq.e.*): banner ad events (implemented by test5).
// The placeholder banner answers loadAD() with onADReceive then onADExposure.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
