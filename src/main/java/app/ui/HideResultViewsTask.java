/*
 * Makes chengyushibai.instance's loading and root layouts INVISIBLE, so they keep their space; the
 * page passed to the constructor is not stored.
 */
package app.ui;

import android.view.View;

import com.zennolia.bzdd.chengyukanshipin;
import com.zennolia.bzdd.chengyushibai;

public class HideResultViewsTask implements Runnable {

    public HideResultViewsTask(chengyukanshipin page) {
    }

    @Override
    public void run() {
        chengyushibai.instance.loadingLayout.setVisibility(View.INVISIBLE);
        chengyushibai.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
