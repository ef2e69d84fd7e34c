/*
 * Derives the spins used from the remaining zhuanpanCount, then lets each chest threshold switch
 * that chest's image and glow together.
 */
package app.ui;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.zhuanpan;

import android.view.View;

/**
 * Redraws the wheel page from gameData: the remaining count, the progress bar (spins used out of
 * 60) and the chests reached. It sets views, so it must run on the UI thread.
 */
public class ZhuanpanRefreshTask implements Runnable {
    public final zhuanpan activity;

    public ZhuanpanRefreshTask(zhuanpan page) {
        this.activity = page;
    }

    @Override
    public void run() {
        activity.remainingText.setText("剩余次数：" + MainActivity.gameData.zhuanpanCount);
        // Example: a zhuanpanCount of 20 gives used 40, so the 15 and 40 chests show open with
        // their glow while the 60 and 75 chests stay closed.
        long used = 60 - MainActivity.gameData.zhuanpanCount.longValue();
        activity.progressView.setCurrentCount(used);
        // Each chest and its glow use the same test, so they always agree. Reaching a threshold
        // swaps in the open image, and falling below it restores that chest's own closed image.
        activity.chest15.setImageResource(used >= 15 ? R.drawable.dakaibaoxiang : R.drawable.xiangzi1);
        activity.glow15.setVisibility(used >= 15 ? View.VISIBLE : View.INVISIBLE);
        activity.chest40.setImageResource(used >= 40 ? R.drawable.dakaibaoxiang : R.drawable.xiangzi2);
        activity.glow40.setVisibility(used >= 40 ? View.VISIBLE : View.INVISIBLE);
        activity.chest60.setImageResource(used >= 60 ? R.drawable.dakaibaoxiang : R.drawable.xiangzi3);
        activity.glow60.setVisibility(used >= 60 ? View.VISIBLE : View.INVISIBLE);
        activity.chest75.setImageResource(used >= 75 ? R.drawable.dakaibaoxiang : R.drawable.xiangzi4);
        activity.glow75.setVisibility(used >= 75 ? View.VISIBLE : View.INVISIBLE);
    }
}
