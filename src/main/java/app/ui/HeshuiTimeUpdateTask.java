/*
 * Copies the given time into HeshuiFragment.currentTime and only then calls refreshButtonText, so
 * that method works from the new time; swapping the two steps would show the previous second's
 * state.
 */
package app.ui;

/**
 * Posted every second by DailyResetTask with the time as HHmm (9:05 is 905): keeps the water page's
 * currentTime and its check-in button text current, so the windows open and close on time.
 */
public class HeshuiTimeUpdateTask implements Runnable {
    public final HeshuiFragment owner;
    public final Integer time;

    public HeshuiTimeUpdateTask(HeshuiFragment heshuiFragment, Integer time) {
        this.owner = heshuiFragment;
        this.time = time;
    }

    @Override
    public void run() {
        this.owner.currentTime = this.time;
        this.owner.refreshButtonText();
    }
}
