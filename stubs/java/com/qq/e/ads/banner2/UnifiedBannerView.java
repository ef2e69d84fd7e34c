// Stand-in for the ad SDK (com.qq.e.*): a banner ad, a view the page adds to
// its container with its own size (test5: new UnifiedBannerView(activity, posId, listener),
// setRefresh(seconds), loadAD(), destroy()). It shows a placeholder "广告" box filling the view;
// loadAD() answers onADReceive then onADExposure on the main looper; destroy() empties it and stops
// answers still waiting. The refresh interval is only kept.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    public final UnifiedBannerADListener listener;
    public int refreshSeconds;
    public boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                removeAllViews();
                addView(AdPlaceholder.make(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
