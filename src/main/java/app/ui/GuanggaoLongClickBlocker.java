/*
 * Returning true reports each long click as consumed, so no further long-press handling runs.
 */
package app.ui;

import android.view.View;

import com.zennolia.bzdd.guanggaopage;

public class GuanggaoLongClickBlocker implements View.OnLongClickListener {
    public GuanggaoLongClickBlocker(guanggaopage page) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
