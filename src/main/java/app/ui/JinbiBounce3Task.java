/*
 * Each run plays one bounce on jinbi3Layout and then queues itself again on jinbiHandler3;
 * stopping it means removing this same object's callbacks from that handler.
 */
package app.ui;

public class JinbiBounce3Task implements Runnable {
    public final HeshuiFragment fragment;

    public JinbiBounce3Task(HeshuiFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler3.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi3Layout);
        fragment.jinbiHandler3.postDelayed(this, 400);
    }
}
