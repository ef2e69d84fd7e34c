package app.ui;

public class BounceTwo implements Runnable {
    public final HeshuiFragment fragment;

    public BounceTwo(HeshuiFragment f) {
        this.fragment = f;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler3.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi3Layout);
        fragment.jinbiHandler3.postDelayed(this, 400);
    }
}
