/*
 * Makes both the loading overlay and the root layout of lingjinbijiangli.instance invisible,
 * reading that static field anew on each run. The jianglijieguo argument is accepted but never
 * stored or used.
 */
package app.core.ui;

import android.view.View;

import com.zennolia.bzdd.lingjinbijiangli;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Hides the lingjinbijiangli page's layouts while the reward result opened from it is shown.
 * lingjinbijiangli.instance must be non-null when this runs.
 */
public class CoinRewardHideTask implements Runnable {
    public CoinRewardHideTask(jianglijieguo result) {
    }

    @Override
    public void run() {
        lingjinbijiangli.instance.loadingLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the layout's space, unlike GONE.
        lingjinbijiangli.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
