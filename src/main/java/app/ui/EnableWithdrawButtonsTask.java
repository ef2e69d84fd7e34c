/*
 * Wraps MineFragment.enableWithdrawButtons in a Runnable so it can be posted or scheduled; it
 * holds the fragment and adds no logic of its own.
 */
package app.ui;

/**
 * Run once the local profile is in place: makes the withdraw amounts whose flags are on clickable
 * (nothing happens while userId is null).
 */
public class EnableWithdrawButtonsTask implements Runnable {
    public final MineFragment fragment;

    public EnableWithdrawButtonsTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.enableWithdrawButtons();
    }
}
