/*
 * Swaps the main activity from its loading view to its content view; INVISIBLE keeps the loading
 * view's layout space, unlike GONE.
 */
package app.ui;

import android.view.View;

import com.zennolia.bzdd.MainActivity;

public class ShowContentRunnable implements Runnable {
    public final MainActivity activity;

    public ShowContentRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run()
    {
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
    }
}
