package app.ui;

import android.content.Intent;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.lingjinbijiangli;
import com.zennolia.bzdd.root;

/**
 * Opens lingjinbijiangli from root.instance with text such as "+20 黄金豆" when lastAddedGold is "20".
 * Both values must be non-null.
 */
public class LingjinRewardTask implements Runnable {
    public LingjinRewardTask(HeshuiFragment heshui) {
    }

    @Override
    public void run() {
        Intent intent = new Intent(root.instance, lingjinbijiangli.class);
        intent.putExtra("info", "+" + MainActivity.gameData.lastAddedGold + " 黄金豆");
        root.instance.startActivity(intent);
    }
}
