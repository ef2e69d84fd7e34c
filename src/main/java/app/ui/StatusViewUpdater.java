/*
 * Reconciles the home fragment's four reward badges with the shared user info on each run, showing
 * a present reward with its amount and a repeating bounce, and hiding an absent one. Per-slot
 * state lives in HomeFragment fields, so repeated runs build on earlier ones. Every Handler here
 * takes the calling thread's Looper, so run must execute on a thread that has one, and all ticks
 * land there.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.zennolia.bzdd.MainActivity;

/**
 * Handles four identical slots. Slot n reads jinbiRewardN and drives jinbiLayoutN, jinbiEventNIcon,
 * jinbiAmountTextN and bounceHandlerN.
 */
public class StatusViewUpdater implements Runnable {
    public final HomeFragment fragment;

    public StatusViewUpdater(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // A value of "null" hides the slot and stops its bounce loop
    @Override
    public void run() {
        // equals is called on the field itself, so each jinbiReward field must be a non-null
        // String; the hide case is the text "null", not a null reference.
        if (!MainActivity.userInfo.jinbiReward1.equals("null")) {
            fragment.jinbiLayout1.setVisibility(View.VISIBLE);
            fragment.jinbiEvent1Icon.setVisibility(View.VISIBLE);
            // The amount text is refreshed on every run, while the bounce loop starts only on the
            // stopped-to-running change guarded below.
            fragment.jinbiAmountText1.setText(MainActivity.userInfo.jinbiReward1);
            // bounceStopped1 true means no bounce loop is running. Clearing it first stops repeated
            // runs from starting a second loop on the same slot.
            if (fragment.bounceStopped1) {
                fragment.bounceStopped1 = false;
                fragment.bounceHandler1 = new Handler();
                // Each tick calls playBounce on the slot's layout and reposts itself, so the loop
                // runs every 400 ms until its callbacks are removed; slot 1's first tick comes
                // after 100 ms.
                fragment.bounceHandler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.playBounce(fragment, fragment.jinbiLayout1);
                        fragment.bounceHandler1.postDelayed(this, 400);
                    }
                }, 100);
            }

        } else {
            // clearAnimation stops a bounce mid-play and removeCallbacksAndMessages(null) drops
            // the queued next tick, which ends the self-reposting loop; the flag then re-arms the
            // start branch.
            fragment.jinbiLayout1.clearAnimation();
            fragment.bounceHandler1.removeCallbacksAndMessages(null);
            fragment.jinbiLayout1.setVisibility(View.GONE);
            fragment.bounceStopped1 = true;
            fragment.jinbiEvent1Icon.setVisibility(View.GONE);
            // The teardown repeats 600 ms later on a separate Handler, so removing
            // bounceHandler1's callbacks does not cancel it, and it reads bounceHandler1 when it
            // fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.jinbiLayout1.clearAnimation();
                    fragment.bounceHandler1.removeCallbacksAndMessages(null);
                    fragment.jinbiLayout1.setVisibility(View.GONE);
                }
            }, 600);
        }
        // Slot 2 repeats slot 1's logic with its own fields; only the first bounce delay differs.
        if (!MainActivity.userInfo.jinbiReward2.equals("null")) {
            fragment.jinbiLayout2.setVisibility(View.VISIBLE);
            fragment.jinbiEvent2Icon.setVisibility(View.VISIBLE);
            fragment.jinbiAmountText2.setText(MainActivity.userInfo.jinbiReward2);
            if (fragment.bounceStopped2) {
                fragment.bounceStopped2 = false;
                fragment.bounceHandler2 = new Handler();
                // First delays step by 150 ms across slots (100, 250, 400, 550) under a shared 400
                // ms period, giving a staggered wave: slot 1 ticks at 100, 500, 900 ms and slot 2
                // at 250, 650, 1050 ms.
                fragment.bounceHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.playBounce(fragment, fragment.jinbiLayout2);
                        fragment.bounceHandler2.postDelayed(this, 400);
                    }
                }, 250);
            }

        } else {
            fragment.jinbiLayout2.clearAnimation();
            fragment.bounceHandler2.removeCallbacksAndMessages(null);
            fragment.jinbiLayout2.setVisibility(View.GONE);
            fragment.bounceStopped2 = true;
            fragment.jinbiEvent2Icon.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.jinbiLayout2.clearAnimation();
                    fragment.bounceHandler2.removeCallbacksAndMessages(null);
                    fragment.jinbiLayout2.setVisibility(View.GONE);
                }
            }, 600);
        }
        // Slot 3's first delay equals the period, so it ticks at 400, 800, 1200 ms.
        if (!MainActivity.userInfo.jinbiReward3.equals("null")) {
            fragment.jinbiLayout3.setVisibility(View.VISIBLE);
            fragment.jinbiEvent3Icon.setVisibility(View.VISIBLE);
            fragment.jinbiAmountText3.setText(MainActivity.userInfo.jinbiReward3);
            if (fragment.bounceStopped3) {
                fragment.bounceStopped3 = false;
                fragment.bounceHandler3 = new Handler();
                fragment.bounceHandler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.playBounce(fragment, fragment.jinbiLayout3);
                        fragment.bounceHandler3.postDelayed(this, 400);
                    }
                }, 400);
            }

        } else {
            fragment.jinbiLayout3.clearAnimation();
            fragment.bounceHandler3.removeCallbacksAndMessages(null);
            fragment.jinbiLayout3.setVisibility(View.GONE);
            fragment.bounceStopped3 = true;
            fragment.jinbiEvent3Icon.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.jinbiLayout3.clearAnimation();
                    fragment.bounceHandler3.removeCallbacksAndMessages(null);
                    fragment.jinbiLayout3.setVisibility(View.GONE);
                }
            }, 600);
        }
        // Slot 4 closes the wave, ticking at 550, 950, 1350 ms.
        if (!MainActivity.userInfo.jinbiReward4.equals("null")) {
            fragment.jinbiLayout4.setVisibility(View.VISIBLE);
            fragment.jinbiEvent4Icon.setVisibility(View.VISIBLE);
            fragment.jinbiAmountText4.setText(MainActivity.userInfo.jinbiReward4);
            if (fragment.bounceStopped4) {
                fragment.bounceStopped4 = false;
                fragment.bounceHandler4 = new Handler();
                fragment.bounceHandler4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.playBounce(fragment, fragment.jinbiLayout4);
                        fragment.bounceHandler4.postDelayed(this, 400);
                    }
                }, 550);
            }

        } else {
            fragment.jinbiLayout4.clearAnimation();
            fragment.bounceHandler4.removeCallbacksAndMessages(null);
            fragment.jinbiLayout4.setVisibility(View.GONE);
            fragment.bounceStopped4 = true;
            fragment.jinbiEvent4Icon.setVisibility(View.GONE);
            // As in the other slots, this delayed repeat is not tied to bounceHandler4 and fires
            // even if the reward returns within 600 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.jinbiLayout4.clearAnimation();
                    fragment.bounceHandler4.removeCallbacksAndMessages(null);
                    fragment.jinbiLayout4.setVisibility(View.GONE);
                }
            }, 600);
        }
    }
}
