/*
 * Hides the loadingLayout and rootLayout of jianglijieguobushu.instance, which must be non-null;
 * the jianglijieguo page it is built with is ignored.
 */
package app.ui;

import android.view.View;

import com.zennolia.bzdd.jianglijieguo;
import com.zennolia.bzdd.jianglijieguobushu;

public class RewardResultHideTask implements Runnable {
    public RewardResultHideTask(jianglijieguo jieguo) {
    }
    @Override
    public void run() {
        jianglijieguobushu.instance.loadingLayout.setVisibility(View.INVISIBLE);
        jianglijieguobushu.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
