/*
 * Slides a layout in from the right once: it starts 800 pixels right of its place and moves left
 * to its resting position at a constant pace, keeping the end state afterwards.
 */
package app.ui;

import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class LayoutSlideInRunnable implements Runnable {
    public final LinearLayout layout;

    public LayoutSlideInRunnable(HeshuiFragment fragment, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(800.0f, 0.0f, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new LinearInterpolator());
        // 800 pixels over 3200 ms with a linear interpolator is 0.25 pixel per ms, so after 1.6 s
        // the layout is halfway, 400 pixels from its place.
        translateAnimation.setDuration(3200);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(0);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        layout.startAnimation(animationSet);
    }
}
