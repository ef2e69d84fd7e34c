/*
 * Makes both the loading overlay and the root layout of yaoqianshujiangli.instance invisible,
 * reading that static field anew on each run. The jianglijieguo argument is accepted but never
 * stored or used.
 */
package app.core.ui;

import android.view.View;

import com.zennolia.bzdd.yaoqianshujiangli;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Hides the yaoqianshujiangli page's layouts while the reward result opened from it is shown.
 * yaoqianshujiangli.instance must be non-null when this runs.
 */
public class MoneyTreeRewardHideTask implements Runnable {
    public MoneyTreeRewardHideTask(jianglijieguo result) {
    }

    @Override
    public void run() {
        yaoqianshujiangli.instance.loadingLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the layout's space, unlike GONE.
        yaoqianshujiangli.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
