/*
 * Reacts to a pull-to-refresh by sending one upload request tagged with a fixed action and the
 * current user's id.
 */
package app.ui;

import app.net.AppUtils;
import app.net.RequestParams;

import com.liaoinstan.springview.widget.SpringView;
import com.zennolia.bzdd.MainActivity;

public class RefreshListener implements SpringView.OnFreshListener {
    public final YuleFragment fragment;

    public RefreshListener(YuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RequestParams requestParams = new RequestParams();
        requestParams.action = "shuaxinallinfo";
        // Reads the shared MainActivity.userInfo, so it must be set before the first pull.
        requestParams.userId = MainActivity.userInfo.userId;
        AppUtils.getInstance().uploadData(requestParams);
        // The refresh ends a second later on the UI thread (RefreshSpringTask).
        fragment.springview.postDelayed(new RefreshSpringTask(this), 1000);
    }
}
