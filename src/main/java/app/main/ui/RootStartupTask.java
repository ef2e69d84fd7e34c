/*
 * A TimerTask that ignores its root argument. When it fires, it passes root's class name to
 * PageRouter, and the router's counts decide whether the tip page still opens.
 */
package app.main.ui;

import app.flow.PageRouter;

import com.zennolia.bzdd.root;

import java.util.TimerTask;

/**
 * Run once, 200 ms after root started PageRouter: asks the router about root by its fully qualified
 * class name, as the game pages do right after their own PageRouter start.
 */
public class RootStartupTask extends TimerTask {
    public RootStartupTask(root root) {
    }

    @Override
    public void run() {
        PageRouter.getInstance().checkAllowed(root.class.getName());
    }
}
