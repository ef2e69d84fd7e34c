/*
 * Holds two shared flags in one lazily created object. They are boxed Booleans that start as true
 * and false, and getInstance is synchronized so every thread reads and writes the same pair.
 */
package app.flow;

/**
 * The switch that AppUtils.startPolling's TimerCancelTask reads: while enabled and not timed out,
 * its first tick turns it off, marks it timed out and cancels the poll timer, so that happens at
 * most once.
 */
public class ToggleState {
    public static ToggleState instance;
    public Boolean enabled = true;
    public Boolean timedOut = false;

    public static synchronized ToggleState getInstance() {
        if (instance == null) {
            instance = new ToggleState();
        }
        return instance;
    }
}
