/*
 * Sets the confirm button of the given yingxiaoshuoming page to "4秒后关闭"; since it changes a view,
 * it must run on the UI thread.
 */
package app.ui;

import com.zennolia.bzdd.yingxiaoshuoming;

public class CountdownTextTask4s implements Runnable {
    public final yingxiaoshuoming activity;
    public CountdownTextTask4s(yingxiaoshuoming shuoming) {
        this.activity = shuoming;
    }
    @Override
    public void run() {
        activity.confirmButton.setText("4秒后关闭");
    }
}
