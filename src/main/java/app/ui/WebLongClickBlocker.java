package app.ui;

import android.view.View;

import android.app.Activity;

/**
 * Returning true consumes every long click, so the view's default long-press handling never runs.
 */
public class WebLongClickBlocker implements View.OnLongClickListener {
    public WebLongClickBlocker(Activity tutorial) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
