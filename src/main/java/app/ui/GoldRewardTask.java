/*
 * Runs by opening the reward result activity from root.instance with an "info" extra of "+", the
 * current gameData.rewardAmount and " 黄金豆"; the constructor ignores its fragment.
 */
package app.ui;

import android.content.Intent;

import app.util.QuoteBuilder;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.jianglijieguo;
import com.zennolia.bzdd.root;

public class GoldRewardTask implements Runnable {
    @Override
    public void run() {
        Intent intent = new Intent(root.instance, jianglijieguo.class);
        intent.putExtra("info", QuoteBuilder.newBuilder("+").append(MainActivity.gameData.rewardAmount).append(" 黄金豆").toString());
        root.instance.startActivity(intent);
    }

    public GoldRewardTask(HomeFragment fragment) {}
}
