/*
 * Returns true on each long press, consuming it with no other effect; the page argument is not
 * stored.
 */
package app.ui;

import android.view.View;

import com.zennolia.bzdd.yinsizhengce;

public class PrivacyLongClickGuard implements View.OnLongClickListener {

    public PrivacyLongClickGuard(yinsizhengce page) {
    }

    // 消费长按事件，不做其他处理
    @Override public boolean onLongClick(View v) {
        return true;
    }
}
