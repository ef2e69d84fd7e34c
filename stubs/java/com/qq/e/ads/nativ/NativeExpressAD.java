// Stand-in for the ad SDK (com.qq.e.*): the native express ad loader (test4:
// new NativeExpressAD(context, size, posId, listener), video settings, loadAD(count)). loadAD(n)
// answers onADLoaded with n placeholder NativeExpressADViews on the main looper. The video settings
// are only kept: the placeholders play no video.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real SDK, which requests ads over the network and can answer onNoAD, this stub never
 * calls onNoAD: each loadAD(count) posts one onADLoaded with a list of count new placeholder
 * views, and none of the video settings is read.
 */
public class NativeExpressAD {
    public final Context context;
    public final ADSize adSize;
    public final String posId;
    public final NativeExpressADListener listener;
    public VideoOption videoOption;
    public int minVideoDuration;
    public int maxVideoDuration;
    public int videoPlayPolicy;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void loadAD(final int count) {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<NativeExpressADView> ads = new ArrayList<>();
                for (int n = 0; n < count; n++) {
                    ads.add(new NativeExpressADView(context, listener));
                }
                listener.onADLoaded(ads);
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);

        void onNoAD(AdError adError);
    }
}
