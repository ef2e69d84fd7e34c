/*
 * Writes the one-second countdown label onto yingxiaoshuoming's confirm button. It changes only
 * the text and leaves the button's clickability as it was.
 */
package app.common.main;

import com.zennolia.bzdd.yingxiaoshuoming;

/**
 * Sets the fixed one-second label. It must run on the UI thread.
 */
public class CountdownTextTask1s implements Runnable {
    public final yingxiaoshuoming activity;
    public CountdownTextTask1s(yingxiaoshuoming shuoming) {
        this.activity = shuoming;
    }
    @Override
    public void run() {
        activity.confirmButton.setText("1秒后关闭");
    }
}
