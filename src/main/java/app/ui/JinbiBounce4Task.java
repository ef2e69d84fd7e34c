/*
 * Each run plays one bounce on jinbi4Layout and then queues itself again on jinbiHandler4;
 * stopping it means removing this same object's callbacks from that handler.
 */
package app.ui;

public class JinbiBounce4Task implements Runnable {
    public final HeshuiFragment fragment;

    public JinbiBounce4Task(HeshuiFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler4.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi4Layout);
        fragment.jinbiHandler4.postDelayed(this, 400);
    }
}
