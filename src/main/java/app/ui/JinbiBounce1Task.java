/*
 * Each run plays one bounce on jinbi1Layout and then queues itself again on jinbiHandler1, so the
 * loop runs on that handler's thread. Stopping it means removing this same object's callbacks from
 * that handler.
 */
package app.ui;

/**
 * Bubble 1's bounce, as JinbiBounce2Task to JinbiBounce4Task drive bubbles 2 to 4.
 */
public class JinbiBounce1Task implements Runnable {
    public final HeshuiFragment fragment;

    public JinbiBounce1Task(HeshuiFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler1.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi1Layout);
        fragment.jinbiHandler1.postDelayed(this, 400);
    }
}
