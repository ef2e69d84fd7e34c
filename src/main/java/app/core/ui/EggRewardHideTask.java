/*
 * Makes both the loading overlay and the root layout of zajindanjiangli.instance invisible,
 * reading that static field anew on each run. The jianglijieguo argument is accepted but never
 * stored or used.
 */
package app.core.ui;

import android.view.View;

import com.zennolia.bzdd.zajindanjiangli;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Hides the zajindanjiangli page's layouts while the reward result opened from it is shown.
 * zajindanjiangli.instance must be non-null when this runs.
 */
public class EggRewardHideTask implements Runnable {
    public EggRewardHideTask(jianglijieguo result) {
    }

    @Override
    public void run() {
        zajindanjiangli.instance.loadingLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the layout's space, unlike GONE.
        zajindanjiangli.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
