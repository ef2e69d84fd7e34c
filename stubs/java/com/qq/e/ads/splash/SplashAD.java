// Stand-in for the ad SDK (com.qq.e.*): a splash ad (splashADActivity:
// new SplashAD(activity, skipView, posId, listener, fetchDelay).fetchAndShowIn(container)).
// fetchAndShowIn puts a placeholder "广告" filling the container and, on the main looper, answers
// onADLoaded (good for 30 minutes, SystemClock.elapsedRealtime clock), onADPresent, onADExposure,
// onADTick(3000), then onADTick(2000) and onADTick(1000) a second apart, and onADDismissed after
// 3 seconds. The skip view (null here) and the fetch delay are only kept.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdPlaceholder;

public class SplashAD {
    public static final long SHOW_MILLIS = 3000L;
    public static final long VALID_MILLIS = 30 * 60 * 1000L;

    public final Activity activity;
    public final View skipView;
    public final String posId;
    public final SplashADListener listener;
    public final int fetchDelay;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        container.addView(AdPlaceholder.make(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(SHOW_MILLIS);
            }
        });
        for (long passed = 1000L; passed < SHOW_MILLIS; passed += 1000L) {
            final long left = SHOW_MILLIS - passed;
            AdPlaceholder.MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(left);
                }
            }, passed);
        }
        AdPlaceholder.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MILLIS);
    }
}
