/*
 * Builds an intent from zajindan to zajindanjiangli whose info extra is lastReward wrapped in a
 * plus sign and a unit. The value is read when run executes, not when the task is created.
 */
package app.ui;

import android.content.Intent;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zajindanjiangli;

/**
 * Opens zajindanjiangli with text such as "+10 黄金豆" when lastReward is "10". Must run on the UI
 * thread, with gameData set.
 */
public class ZajindanRewardTask implements Runnable {
    public final zajindan activity;

    public ZajindanRewardTask(zajindan page) {
        this.activity = page;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, zajindanjiangli.class);
        intent.putExtra("info", "+" + MainActivity.gameData.lastReward + " 黄金豆");
        activity.startActivity(intent);
    }
}
