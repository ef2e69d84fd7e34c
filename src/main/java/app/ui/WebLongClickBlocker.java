package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * Returning true marks every long click as consumed, so nothing else acts on it.
 */
public class WebLongClickBlocker implements View.OnLongClickListener {
    public WebLongClickBlocker(Activity page) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
