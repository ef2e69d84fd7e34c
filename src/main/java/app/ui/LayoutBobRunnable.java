/*
 * Gives a layout one short, non-repeating nudge: it appears 10 pixels lower than its place and
 * glides up to rest over 200 ms at a constant speed.
 */
package app.ui;

import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class LayoutBobRunnable implements Runnable {
    public final LinearLayout layout;

    public LayoutBobRunnable(HomeFragment fragment, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        AnimationSet animationSet = new AnimationSet(true);
        // The arguments are fromX, toX, fromY, toY in pixels, so only y changes, from 10 down to
        // 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 10.0f, 0.0f);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(200);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(0);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        layout.startAnimation(animationSet);
    }
}
