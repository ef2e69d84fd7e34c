/*
 * Makes both the loading overlay and the root layout of jielongzhengque.instance invisible,
 * reading that static field anew on each run. The jianglijieguo argument is accepted but never
 * stored or used.
 */
package app.core.ui;

import android.view.View;

import com.zennolia.bzdd.jielongzhengque;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Hides the jielongzhengque page's layouts while the reward result opened from it is shown.
 * jielongzhengque.instance must be non-null when this runs.
 */
public class ChainCorrectHideTask implements Runnable {
    public ChainCorrectHideTask(jianglijieguo result) {
    }

    @Override
    public void run() {
        jielongzhengque.instance.loadingLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the layout's space, unlike GONE.
        jielongzhengque.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
