package app.ui;

public class BounceOne implements Runnable {
    public final HeshuiFragment fragment;

    public BounceOne(HeshuiFragment f) {
        this.fragment = f;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler2.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi2Layout);
        fragment.jinbiHandler2.postDelayed(this, 400);
    }
}
