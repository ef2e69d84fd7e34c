package app.ui;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.yaoqianshu;

/**
 * Shows, for example, "剩余次数：3" when yaoqianshuCount is 3. It sets view text, so it must run on the
 * UI thread.
 */
public class YaoqianshuRemainTextTask implements Runnable {
    public final yaoqianshu activity;

    public YaoqianshuRemainTextTask(yaoqianshu moneyTree) {
        this.activity = moneyTree;
    }

    @Override
    public void run() {
        activity.remainingCountView.setText("剩余次数：" + MainActivity.gameData.yaoqianshuCount);
    }
}
