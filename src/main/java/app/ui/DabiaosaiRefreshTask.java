/*
 * Runs refreshbg first, then rewrites the four race totals from gameData's entrant counts.
 */
package app.ui;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.dabiaosai;

/**
 * Redraws the contest page from gameData: both sign-up buttons and, for each race, the entrant
 * count and the prize pool (entrants x 100 for 3000 steps, x 200 for 5000). It sets views, so it
 * must run on the UI thread.
 */
public class DabiaosaiRefreshTask implements Runnable {
      public final dabiaosai activity;

      public DabiaosaiRefreshTask(dabiaosai page) {
            this.activity = page;
      }

@Override
public void run () {
      activity.refreshbg();
      // Example: 12 entrants in the 3000 race show 1200; Integer.valueOf needs the count to be a
      // decimal integer.
      activity.zongjiangjin3000.setText("" + Integer.valueOf(MainActivity.gameData.getRace3000Count()) * 100);
      activity.zongjiangjin5000.setText("" + Integer.valueOf(MainActivity.gameData.getRace5000Count()) * 200);
      // The entrant counts are shown as given, without parsing.
      activity.zongrenshu3000.setText("" + MainActivity.gameData.getRace3000Count());
      activity.zongrenshu5000.setText("" + MainActivity.gameData.getRace5000Count());
}
}
