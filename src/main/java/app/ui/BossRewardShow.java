/*
 * Builds the jianglijieguo intent from dabiaosai. A step of 3000 shows prize3000State and any
 * other step shows prize5000State; the frompage tag is lingqujiangjin followed by the step.
 */
package app.ui;

import android.content.Intent;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.dabiaosai;
import com.zennolia.bzdd.jianglijieguo;

/**
 * Shows the contest prize just claimed (3000 or 5000 steps) in jianglijieguo, as "+N 黄金豆" with N
 * the prize from the reply. The "frompage" tag lets jianglijieguo hide the contest page's loading
 * overlay on close. Must run on the UI thread.
 */
public class BossRewardShow implements Runnable {
      public final dabiaosai activity;
      public final int step;

      public BossRewardShow(dabiaosai page, int step) {
            this.activity = page;
            this.step = step;
      }

@Override
public void run () {
      Intent intent = new Intent(activity, jianglijieguo.class);
      // Example: step 5000 with a prize5000State of 600 gives the text +600 黄金豆.
      intent.putExtra("info", "+" + (step == 3000 ? MainActivity.gameData.prize3000State : MainActivity.gameData.prize5000State) + " 黄金豆");
      intent.putExtra("frompage", "lingqujiangjin" + step);
      activity.startActivity(intent);
}
}
