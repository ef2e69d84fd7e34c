/*
 * When run, clears the shared MainActivity.pendingTask and then has the held HeshuiFragment redraw
 * its button label.
 */
package app.ui;

import com.zennolia.bzdd.MainActivity;

public class PendingClearTask implements Runnable {
    public final HeshuiFragment host;

    public PendingClearTask(HeshuiFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // 清空待处理状态后刷新按钮文字
        MainActivity.pendingTask = null;
        host.refreshButtonText();
    }
}
