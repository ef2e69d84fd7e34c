package app.ui;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.zajindan;

public class RefreshRemainingTask implements Runnable {
    public final zajindan target;

    public RefreshRemainingTask(zajindan page) {
        this.target = page;
    }

    @Override
    public void run() {
        // Must run on the UI thread. The label is followed by zajindanCount exactly as stored.
        this.target.remainingCountText.setText("剩余次数：" + MainActivity.userInfo.zajindanCount);
    }
}
