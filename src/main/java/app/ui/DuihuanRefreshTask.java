/*
 * Copies gameData's gold onto huangjindouText and its cash onto yuerText, turning each into text
 * by string concatenation. It reads gameData when it runs, so a task posted later shows the later
 * values.
 */
package app.ui;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.duihuanxianjin;

/**
 * Shows the current gold and cash on the exchange page: run when the page opens, and posted by
 * AppUtils.refreshActivities after an exchange. It must run on the UI thread.
 */
public class DuihuanRefreshTask implements Runnable {
    public final duihuanxianjin owner;

    public DuihuanRefreshTask(duihuanxianjin page) {
        this.owner = page;
    }

    @Override
    public void run() {
        this.owner.huangjindouText.setText(MainActivity.gameData.gold + "");
        this.owner.yuerText.setText(MainActivity.gameData.cash + "");
    }
}
