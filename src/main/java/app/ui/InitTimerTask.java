/*
 * Fires on a timer thread, so it hands RefreshCountdownTask to root.instance's UI thread. The
 * MineFragment argument is not kept, and root.instance must be set by the time it fires.
 */
package app.ui;

import com.zennolia.bzdd.root;

import java.util.TimerTask;

/**
 * Scheduled by MineFragment 1000 ms after the home bubbles were shown: shows the water page's
 * bubbles, as the getlingqujinbi reply does one second after the home ones.
 */
public class InitTimerTask extends TimerTask {
    public InitTimerTask(MineFragment fragment) {
    }

    @Override
    public void run() {
        root.instance.runOnUiThread(new RefreshCountdownTask(HeshuiFragment.instance));
    }
}
