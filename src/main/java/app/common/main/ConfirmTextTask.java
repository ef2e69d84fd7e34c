/*
 * Replaces whatever countdown label yingxiaoshuoming's confirm button shows with the passed text
 * and turns clicks back on. It reads the button when run executes, so the page's confirmButton
 * must exist by then.
 */
package app.common.main;

import com.zennolia.bzdd.yingxiaoshuoming;

/**
 * Ends the countdown: shows the confirm text (the "quedinginfo" extra) and makes the confirm
 * button usable. It must run on the UI thread.
 */
public class ConfirmTextTask implements Runnable {
    public final yingxiaoshuoming activity;
    public final String text;
    public ConfirmTextTask(yingxiaoshuoming shuoming, String quedingInfo) {
        this.activity = shuoming;
        this.text = quedingInfo;
    }
    @Override
    public void run() {
        activity.confirmButton.setText(text);
        activity.confirmButton.setClickable(true);
    }
}
