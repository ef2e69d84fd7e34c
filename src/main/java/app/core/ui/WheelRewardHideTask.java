/*
 * Makes both the loading overlay and the root layout of zhuanpanjiangli.instance invisible,
 * reading that static field anew on each run. The jianglijieguo argument is accepted but never
 * stored or used.
 */
package app.core.ui;

import android.view.View;

import com.zennolia.bzdd.zhuanpanjiangli;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Hides the zhuanpanjiangli page's layouts while the reward result opened from it is shown.
 * zhuanpanjiangli.instance must be non-null when this runs.
 */
public class WheelRewardHideTask implements Runnable {
    public WheelRewardHideTask(jianglijieguo result) {
    }

    @Override
    public void run() {
        zhuanpanjiangli.instance.loadingLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the layout's space, unlike GONE.
        zhuanpanjiangli.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
