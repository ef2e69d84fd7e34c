/*
 * Starts the lingjinbijiangli page from root.instance with an info extra built from
 * MainActivity.user.lastAddedJinbi; the fragment given to the constructor is not kept.
 */
package app.ui;

import android.content.Intent;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.lingjinbijiangli;
import com.zennolia.bzdd.root;

public class GoldRewardLauncher implements Runnable {
    public GoldRewardLauncher(HomeFragment fragment) {
        // No-op constructor
    }

    @Override
    public void run() {
        Intent intent = new Intent(
                root.instance,
                lingjinbijiangli.class
        );
        // addJinbiReward sets lastAddedJinbi just before posting this task, so a 50-coin reward
        // gives the info text "+50 黄金豆".
        intent.putExtra(
                "info",
                "+" + MainActivity.user.lastAddedJinbi + " 黄金豆"
        );
        root.instance.startActivity(intent);
    }
}
