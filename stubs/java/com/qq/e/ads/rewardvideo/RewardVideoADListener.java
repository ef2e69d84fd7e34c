// Stand-in for the ad SDK (com.qq.e.*): reward video events (implemented by
// test7). loadAD() → onADLoad, onVideoCached; showAD() → onADShow, onADExpose, and a second later
// onVideoComplete, onReward, onADClose.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
