/*
 * Writes the two-second countdown label onto yingxiaoshuoming's confirm button. It changes only
 * the text and leaves the button's clickability as it was.
 */
package app.common.main;

import com.zennolia.bzdd.yingxiaoshuoming;

/**
 * Sets the fixed two-second label. It must run on the UI thread.
 */
public class CountdownTextTask2s implements Runnable {
    public final yingxiaoshuoming activity;
    public CountdownTextTask2s(yingxiaoshuoming shuoming) {
        this.activity = shuoming;
    }
    @Override
    public void run() {
        activity.confirmButton.setText("2秒后关闭");
    }
}
