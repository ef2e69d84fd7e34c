/*
 * Sends a "shuaxinallinfo" request for the current user through uploadData.
 */
package app.net;

import com.zennolia.bzdd.MainActivity;

import java.util.Objects;
import java.util.TimerTask;

public class RefreshInfoTask extends TimerTask
{
    public final DailyResetTask dailyTask;

    public RefreshInfoTask(DailyResetTask dailyReset) {
        dailyTask = dailyReset;
    }

    @Override
    public void run() {
        // The stored DailyResetTask is only checked for null here.
        Objects.requireNonNull(dailyTask);

        RequestParams params = new RequestParams();
        params.action = "shuaxinallinfo";
        params.userId = MainActivity.userInfo.userId;

        AppUtils.getInstance().uploadData(params);
    }

}
