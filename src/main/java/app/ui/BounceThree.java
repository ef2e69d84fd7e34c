package app.ui;

public class BounceThree implements Runnable {
    public final HeshuiFragment fragment;

    public BounceThree(HeshuiFragment f) {
        this.fragment = f;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler4.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi4Layout);
        fragment.jinbiHandler4.postDelayed(this, 400);
    }
}
