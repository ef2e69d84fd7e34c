/*
 * Refreshes four reward bubbles on a HeshuiFragment from MainActivity.userInfo.jinbi1 to jinbi4,
 * handling each slot in turn with the same steps. A slot whose value is null or the text "null" is
 * hidden, its bounce loop is removed from its handler and its bounceStopped flag is set, and the
 * hide is repeated 600 ms later. A slot with a value shows it and, only when its flag is set,
 * starts a fresh Handler loop that calls HeshuiFragment.playBounce every 400 ms. Flags, handlers
 * and views all live on the fragment, so repeated runs share that state, and run needs a thread
 * with a Looper, normally the UI thread.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.zennolia.bzdd.MainActivity;

/**
 * Shows or hides four reward bubbles from userInfo.jinbi1..4 and keeps a repeating shake running
 * on each visible bubble.
 */
public class RefreshCountdownTask implements Runnable {

    /**
     * Fragment whose views, per-slot handlers and bounceStopped flags this task reads and writes;
     * every runnable posted below reaches them through this reference.
     */
    public final HeshuiFragment owner;

    public RefreshCountdownTask(HeshuiFragment heshuiFragment) {
        this.owner = heshuiFragment;
    }

    @Override
    public void run() {
        // A slot counts as empty when its value is null or the literal string "null", so both
        // cases hide the bubble.
        String text1 = MainActivity.userInfo.jinbi1;
        if (text1 == null || text1.equals("null")) {
            this.owner.jinbi1Layout.clearAnimation();
            // jinbiHandler1 must already be non-null here; removing all its callbacks ends the
            // self-reposting bounce started in the other branch.
            this.owner.jinbiHandler1.removeCallbacksAndMessages(null);
            this.owner.jinbi1Layout.setVisibility(View.GONE);
            // Setting the flag lets the next refresh that has a value start a new loop for this
            // slot.
            this.owner.bounceStopped1 = true;
            this.owner.jinbiEventImage1.setVisibility(View.GONE);
            // new Handler() binds to the calling thread's Looper; the same three hide steps run
            // again after 600 ms, undoing any animation or visibility change made on this slot in
            // that window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RefreshCountdownTask.this.owner.jinbi1Layout.clearAnimation();
                    RefreshCountdownTask.this.owner.jinbiHandler1.removeCallbacksAndMessages(null);
                    RefreshCountdownTask.this.owner.jinbi1Layout.setVisibility(View.GONE);
                }
            }, 600);
        } else {
            this.owner.jinbi1Layout.setVisibility(View.VISIBLE);
            this.owner.jinbiEventImage1.setVisibility(View.VISIBLE);
            this.owner.jinbiCountText1.setText(MainActivity.userInfo.jinbi1);
            // The flag keeps loops from stacking: while a loop runs the flag is false, so a
            // repeated refresh only updates the count text.
            if (this.owner.bounceStopped1) {
                this.owner.bounceStopped1 = false;
                // A fresh Handler replaces the old one; the loop body reads owner.jinbiHandler1 on
                // every tick, so it reposts onto whichever handler the field holds.
                this.owner.jinbiHandler1 = new Handler();
                // First tick comes after 100 ms; slots 2, 3 and 4 start at 250, 400 and 550 ms,
                // 150 ms apart, and with the shared 400 ms period the bubbles stay out of step,
                // e.g. slot 1 ticks at 100, 500, 900 and slot 2 at 250, 650, 1050.
                this.owner.jinbiHandler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HeshuiFragment heshuiFragment = RefreshCountdownTask.this.owner;
                        HeshuiFragment.playBounce(heshuiFragment, heshuiFragment.jinbi1Layout);
                        // Reposting itself every 400 ms keeps the shake going until
                        // removeCallbacksAndMessages is called on this handler.
                        RefreshCountdownTask.this.owner.jinbiHandler1.postDelayed(this, 400);
                    }
                }, 100);
            }
        }
        String text2 = MainActivity.userInfo.jinbi2;
        if (text2 == null || text2.equals("null")) {
            // Slot 2 builds its delayed hide first, but the effects come in the same order as slot
            // 1: hide now, repeat at 600 ms.
            Runnable hideLater = new Runnable() {
                @Override
                public void run() {
                    RefreshCountdownTask.this.owner.jinbi2Layout.clearAnimation();
                    RefreshCountdownTask.this.owner.jinbiHandler2.removeCallbacksAndMessages(null);
                    RefreshCountdownTask.this.owner.jinbi2Layout.setVisibility(View.GONE);
                }
            };
            this.owner.jinbi2Layout.clearAnimation();
            this.owner.jinbiHandler2.removeCallbacksAndMessages(null);
            this.owner.jinbi2Layout.setVisibility(View.GONE);
            this.owner.bounceStopped2 = true;
            this.owner.jinbiEventImage2.setVisibility(View.GONE);
            new Handler().postDelayed(hideLater, 600);
        } else {
            this.owner.jinbi2Layout.setVisibility(View.VISIBLE);
            this.owner.jinbiEventImage2.setVisibility(View.VISIBLE);
            this.owner.jinbiCountText2.setText(MainActivity.userInfo.jinbi2);
            if (this.owner.bounceStopped2) {
                this.owner.bounceStopped2 = false;
                this.owner.jinbiHandler2 = new Handler();
                this.owner.jinbiHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HeshuiFragment heshuiFragment = RefreshCountdownTask.this.owner;
                        HeshuiFragment.playBounce(heshuiFragment, heshuiFragment.jinbi2Layout);
                        RefreshCountdownTask.this.owner.jinbiHandler2.postDelayed(this, 400);
                    }
                }, 250);
            }
        }
        String text3 = MainActivity.userInfo.jinbi3;
        if (text3 == null || text3.equals("null")) {
            this.owner.jinbi3Layout.clearAnimation();
            this.owner.jinbiHandler3.removeCallbacksAndMessages(null);
            this.owner.jinbi3Layout.setVisibility(View.GONE);
            this.owner.bounceStopped3 = true;
            this.owner.jinbiEventImage3.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RefreshCountdownTask.this.owner.jinbi3Layout.clearAnimation();
                    RefreshCountdownTask.this.owner.jinbiHandler3.removeCallbacksAndMessages(null);
                    RefreshCountdownTask.this.owner.jinbi3Layout.setVisibility(View.GONE);
                }
            }, 600);
        } else {
            this.owner.jinbi3Layout.setVisibility(View.VISIBLE);
            this.owner.jinbiEventImage3.setVisibility(View.VISIBLE);
            this.owner.jinbiCountText3.setText(MainActivity.userInfo.jinbi3);
            if (this.owner.bounceStopped3) {
                this.owner.bounceStopped3 = false;
                this.owner.jinbiHandler3 = new Handler();
                // A 400 ms start equals the period, so slot 3 ticks at 400, 800, 1200 ms.
                this.owner.jinbiHandler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HeshuiFragment heshuiFragment = RefreshCountdownTask.this.owner;
                        HeshuiFragment.playBounce(heshuiFragment, heshuiFragment.jinbi3Layout);
                        RefreshCountdownTask.this.owner.jinbiHandler3.postDelayed(this, 400);
                    }
                }, 400);
            }
        }
        String text4 = MainActivity.userInfo.jinbi4;
        if (text4 == null || text4.equals("null")) {
            this.owner.jinbi4Layout.clearAnimation();
            this.owner.jinbiHandler4.removeCallbacksAndMessages(null);
            this.owner.jinbi4Layout.setVisibility(View.GONE);
            this.owner.bounceStopped4 = true;
            this.owner.jinbiEventImage4.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RefreshCountdownTask.this.owner.jinbi4Layout.clearAnimation();
                    RefreshCountdownTask.this.owner.jinbiHandler4.removeCallbacksAndMessages(null);
                    RefreshCountdownTask.this.owner.jinbi4Layout.setVisibility(View.GONE);
                }
            }, 600);
            // Slot 4 is the last slot, so returning here skips only its visible branch.
            return;
        }
        this.owner.jinbi4Layout.setVisibility(View.VISIBLE);
        this.owner.jinbiEventImage4.setVisibility(View.VISIBLE);
        this.owner.jinbiCountText4.setText(MainActivity.userInfo.jinbi4);
        if (this.owner.bounceStopped4) {
            this.owner.bounceStopped4 = false;
            this.owner.jinbiHandler4 = new Handler();
            // Slot 4 starts at 550 ms and then ticks every 400 ms like the others.
            this.owner.jinbiHandler4.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HeshuiFragment heshuiFragment = RefreshCountdownTask.this.owner;
                    HeshuiFragment.playBounce(heshuiFragment, heshuiFragment.jinbi4Layout);
                    RefreshCountdownTask.this.owner.jinbiHandler4.postDelayed(this, 400);
                }
            }, 550);
        }
    }
}
