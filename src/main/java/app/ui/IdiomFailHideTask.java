/*
 * Hides the loadingLayout and rootLayout of chengyujielongshibai.instance, which must be non-null;
 * the jielongkanshipin argument is ignored.
 */
package app.ui;

import android.view.View;

import com.zennolia.bzdd.chengyujielongshibai;
import com.zennolia.bzdd.jielongkanshipin;

public class IdiomFailHideTask implements Runnable {
    public IdiomFailHideTask(jielongkanshipin page) {
    }

    @Override
    public void run() {
        // INVISIBLE keeps the views' layout space, unlike GONE.
        chengyujielongshibai.instance.loadingLayout.setVisibility(View.INVISIBLE);
        chengyujielongshibai.instance.rootLayout.setVisibility(View.INVISIBLE);
    }
}
