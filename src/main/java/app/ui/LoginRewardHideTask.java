/*
 * Hides the loadingLayout and rootLayout of denglujiangli.instance, which must be non-null,
 * keeping their layout space; the jianglijieguo argument is ignored.
 */
package app.ui;

import android.view.View;

import com.zennolia.bzdd.denglujiangli;
import com.zennolia.bzdd.jianglijieguo;

public class LoginRewardHideTask implements Runnable {
    public LoginRewardHideTask(jianglijieguo result) {
    }
    @Override
    public void run() {
        denglujiangli.instance.loadingLayout.setVisibility(View.INVISIBLE);
        denglujiangli.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
