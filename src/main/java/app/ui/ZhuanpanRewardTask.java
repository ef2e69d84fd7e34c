/*
 * Runnable tied to one zhuanpan page that starts the reward dialog from it; rewardText is read
 * when the task runs, not when it is built, so the latest value is shown.
 */
package app.ui;

import android.content.Intent;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.zhuanpan;
import com.zennolia.bzdd.zhuanpanjiangli;

/**
 * Opens zhuanpanjiangli with text such as "+10 黄金豆" when rewardText is "10". Must run on the UI
 * thread, with gameData set.
 */
public class ZhuanpanRewardTask implements Runnable {
    public final zhuanpan activity;

    public ZhuanpanRewardTask(zhuanpan page) {
        this.activity = page;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, zhuanpanjiangli.class);
        intent.putExtra("info", "+" + MainActivity.gameData.rewardText + " 黄金豆");
        activity.startActivity(intent);
    }
}
