/*
 * Makes both the loading overlay and the root layout of chengyuzhengque.instance invisible,
 * reading that static field anew on each run. The jianglijieguo argument is accepted but never
 * stored or used.
 */
package app.core.ui;

import android.view.View;

import com.zennolia.bzdd.chengyuzhengque;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Hides the chengyuzhengque page's layouts while the reward result opened from it is shown.
 * chengyuzhengque.instance must be non-null when this runs.
 */
public class IdiomCorrectHideTask implements Runnable {
    public IdiomCorrectHideTask(jianglijieguo result) {
    }

    @Override
    public void run() {
        chengyuzhengque.instance.loadingLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the layout's space, unlike GONE.
        chengyuzhengque.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
