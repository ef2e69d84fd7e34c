/*
 * Runs on a Timer thread and posts to MainActivity's UI thread, where it marks the shared
 * ToggleState as disabled and timed out and cancels the poll timer.
 */
package app.net;

import com.zennolia.bzdd.MainActivity;

import app.flow.ToggleState;

import java.util.TimerTask;

public class TimerCancelTask extends TimerTask {
    public final String message;
    public TimerCancelTask(AppUtils appUtils, String str) {
        this.message = str;
    }

    public void run() {
        MainActivity.instance.runOnUiThread(new Runnable() {
            public void run() {
                // Once timedOut is set, this guard makes any later run do nothing.
                if (ToggleState.getInstance().enabled.booleanValue() && !ToggleState.getInstance().timedOut.booleanValue()) {
                    ToggleState.getInstance().enabled = Boolean.valueOf(false);
                    ToggleState.getInstance().timedOut = Boolean.valueOf(true);
                    MainActivity.pollTimer.cancel();
                }
            }
        });
    }
}
