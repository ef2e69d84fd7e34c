/*
 * Rewrites only the cash text and the user's own gold in the leaderboard, both through
 * String.valueOf. The name and the ranked rows that MainDataTask filled are left as they were.
 */
package app.ui;

import com.zennolia.bzdd.MainActivity;

/**
 * Posted by AppUtils.refreshActivities: shows the current cash balance and the user's own gold on
 * the Mine page. It must run on the UI thread.
 */
public class MineRefreshTask implements Runnable {
    public final MineFragment owner;

    public MineRefreshTask(MineFragment mineFragment) {
        this.owner = mineFragment;
    }

    @Override
    public void run() {
        this.owner.yuer_wodefragment.setText(String.valueOf(MainActivity.gameData.cash));
        this.owner.jinbitop999_wodefragment.setText(String.valueOf(MainActivity.gameData.gold));
    }
}
