// Stand-in for the ad SDK (com.qq.e.*): a reward video ad (test7:
// new RewardVideoAD(context, posId, listener, volumeOn), loadAD, hasShown, getExpireTimestamp,
// showAD(activity), getRewardAdType). loadAD() answers onADLoad, onVideoCached on the main looper
// and makes the ad good for 30 minutes (getExpireTimestamp is on the SystemClock.elapsedRealtime
// clock). showAD(activity) lays a full-screen placeholder "广告" over the activity, answers onADShow,
// onADExpose, and after one second (the "video") onVideoComplete, onReward, then takes the
// placeholder away and answers onADClose. getRewardAdType() is 0, a reward for watching the video.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.qq.e.comm.util.AdPlaceholder;

public class RewardVideoAD {
    public static final long VALID_MILLIS = 30 * 60 * 1000L;
    public static final long PLAY_MILLIS = 1000L;

    public final Context context;
    public final String posId;
    public final RewardVideoADListener listener;
    public final boolean volumeOn;
    public long expireTimestamp;
    public boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getRewardAdType() {
        return 0;
    }

    public void showAD(Activity activity) {
        shown = true;
        final View placeholder = AdPlaceholder.overlay(activity);
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        AdPlaceholder.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward();
                AdPlaceholder.remove(placeholder);
                listener.onADClose();
            }
        }, PLAY_MILLIS);
    }
}
