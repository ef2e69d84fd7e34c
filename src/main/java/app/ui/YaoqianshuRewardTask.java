/*
 * Opens yaoqianshujiangli from yaoqianshu.instance, not from the ignored constructor argument. Its
 * info reads, for example, "+50 黄金豆" when gameData.rewardAmount is 50.
 */
package app.ui;

import android.content.Intent;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.yaoqianshujiangli;

public class YaoqianshuRewardTask implements Runnable {
    public YaoqianshuRewardTask(yaoqianshu moneyTree) {
    }

    @Override
    public void run() {
        Intent intent = new Intent(yaoqianshu.instance, yaoqianshujiangli.class);
        intent.putExtra("info", "+" + MainActivity.gameData.rewardAmount + " 黄金豆");
        yaoqianshu.instance.startActivity(intent);
    }
}
