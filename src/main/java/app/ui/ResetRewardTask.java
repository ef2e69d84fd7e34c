/*
 * Clears MainActivity.jinbiSlot, the coin slot number onClick stores before a claim, then uploads
 * a getlingqujinbi request carrying only the user id; the fragment argument is not kept.
 */
package app.ui;

import app.net.AppUtils;
import app.net.RequestParams;

import com.zennolia.bzdd.MainActivity;

public class ResetRewardTask implements Runnable {
    public ResetRewardTask(HomeFragment fragment) {
        // No-op constructor
    }

    @Override
    public void run() {
        MainActivity.jinbiSlot = null;

        RequestParams params = new RequestParams();
        params.action = "getlingqujinbi";
        params.userId = MainActivity.user.userId;
        AppUtils.getInstance().uploadData(params);
    }
}
