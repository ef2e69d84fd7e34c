/*
 * Each run starts one slide by calling LayoutSlideInRunnable inline, then posts itself to the
 * given handler 3200 ms later so the next slide starts as this one ends. Removing its callbacks
 * from that handler stops the loop.
 */
package app.ui;

import android.os.Handler;

/**
 * Keeps the water layout moving: slides shuimoveLayout in from the right (3.2 s) and re-posts
 * itself on its own handler when the slide ends.
 */
public class ShuimoveSlideTask implements Runnable {
    public final HeshuiFragment fragment;
    public final Handler handler;

    public ShuimoveSlideTask(HeshuiFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        new LayoutSlideInRunnable(fragment, fragment.shuimoveLayout).run();
        handler.postDelayed(this, 3200);
    }
}
