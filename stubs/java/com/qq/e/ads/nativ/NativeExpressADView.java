// Stand-in for the ad SDK (com.qq.e.*): one loaded native express ad, a view
// the page adds to its container (test4). It holds a placeholder "广告" box 150dp high. render()
// answers onRenderSuccess then onADExposure on the main looper; preloadVideo() answers
// onVideoCached to a set media listener; destroy() takes the view out of its parent and stops
// answers still waiting. getBoundData().getAdPatternType() says NATIVE_2IMAGE_2TEXT.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    public final NativeExpressAD.NativeExpressADListener listener;
    public final AdData boundData = new AdData(AdPatternType.NATIVE_2IMAGE_2TEXT);
    public NativeExpressMediaListener mediaListener;
    public boolean destroyed;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdPlaceholder.make(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AdPlaceholder.dp(context, 150)));
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && mediaListener != null) {
                    mediaListener.onVideoCached(NativeExpressADView.this);
                }
            }
        });
    }

    public void render() {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onRenderSuccess(NativeExpressADView.this);
                    listener.onADExposure(NativeExpressADView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        AdPlaceholder.remove(this);
    }

    /** What the ad shows. */
    public static class AdData {
        public final int adPatternType;

        public AdData(int adPatternType) {
            this.adPatternType = adPatternType;
        }

        public int getAdPatternType() {
            return adPatternType;
        }
    }
}
