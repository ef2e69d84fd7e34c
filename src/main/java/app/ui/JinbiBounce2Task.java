/*
 * Each run plays one bounce on jinbi2Layout and then queues itself again on jinbiHandler2;
 * stopping it means removing this same object's callbacks from that handler.
 */
package app.ui;

public class JinbiBounce2Task implements Runnable {
    public final HeshuiFragment fragment;

    public JinbiBounce2Task(HeshuiFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler2.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi2Layout);
        fragment.jinbiHandler2.postDelayed(this, 400);
    }
}
