/*
 * Sets the confirm button of the given yingxiaoshuoming page to "3秒后关闭"; since it changes a view,
 * it must run on the UI thread.
 */
package app.ui;

import com.zennolia.bzdd.yingxiaoshuoming;

public class CountdownTextTask3s implements Runnable {
    public final yingxiaoshuoming activity;
    public CountdownTextTask3s(yingxiaoshuoming shuoming) {
        this.activity = shuoming;
    }
    @Override
    public void run() {
        activity.confirmButton.setText("3秒后关闭");
    }
}
