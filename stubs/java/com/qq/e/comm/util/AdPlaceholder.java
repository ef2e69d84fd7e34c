// Stand-in for the ad SDK (com.qq.e.*): shared parts of the placeholder ads.
// A placeholder is a coloured TextView saying "广告" (ad); listener calls go through the main
// looper's Handler so the pages see them later, as with a real SDK, not inside their own call.
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdPlaceholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A grey box with "广告" in its middle. */
    public static TextView make(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x88, 0x88, 0x99));
        return view;
    }

    /** A full-screen placeholder laid over the activity's content (interstitial, reward video). */
    public static TextView overlay(Activity activity) {
        TextView view = make(activity);
        view.setBackgroundColor(Color.argb(0xdd, 0x44, 0x44, 0x55));
        view.setClickable(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Takes a view out of its parent, if it has one. */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Pixels for dp in the context's display. */
    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
