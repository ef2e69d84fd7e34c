package app.ui;

/**
 * Bubble 1's bounce, as BounceOne to BounceThree drive bubbles 2 to 4.
 */
public class JinbiDelay1Task implements Runnable {
    public final HeshuiFragment fragment;

    public JinbiDelay1Task(HeshuiFragment f) {
        this.fragment = f;
    }

    /**
     * Re-posts itself every 400 ms until removed from jinbiHandler1.
     */
    @Override public void run() {
        HeshuiFragment.playBounce(fragment, fragment.jinbi1Layout);
        fragment.jinbiHandler1.postDelayed(this, 400);
    }
}
