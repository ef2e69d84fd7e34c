/*
 * Makes heshuibuka.instance's loading_heshuibuka and root_heshuibuka views invisible, reading that
 * static field anew on each run. The jianglijieguo argument is accepted but never stored or used.
 */
package app.core.ui;

import android.view.View;

import com.zennolia.bzdd.heshuibuka;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Hides the heshuibuka page's layouts while the reward result opened from it is shown.
 * heshuibuka.instance must be non-null when this runs.
 */
public class WaterCardHideTask implements Runnable {
    public WaterCardHideTask(jianglijieguo result) {
    }

    @Override
    public void run() {
        heshuibuka.instance.loading_heshuibuka.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the layout's space, unlike GONE.
        heshuibuka.instance.root_heshuibuka.setVisibility(View.INVISIBLE);
    }
}
