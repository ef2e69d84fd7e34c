// Stand-in for the ad SDK (com.qq.e.*): interstitial ad events (implemented by
// test6). loadAD() → onADReceive (onVideoCached only for a video ad, which the placeholder is not);
// show() → onADOpened, onADExposure; close() of a shown ad → onADClosed.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
