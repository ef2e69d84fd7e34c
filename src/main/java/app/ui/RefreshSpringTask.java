package app.ui;

import android.widget.ListView;

import com.liaoinstan.springview.widget.SpringView;

public class RefreshSpringTask implements Runnable {
    public final RefreshListener listener;

    public RefreshSpringTask(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SpringView springView = listener.fragment.springview;
        // finishPending is cleared first, so it is reset even when the checks below do nothing.
        springView.finishPending = false;
        // resetPosition() runs only when no finger is moving the content, a refresh is running,
        // and a side allowed by give passes its check.
        if (!springView.isMoving && springView.isRefreshing) {
            boolean topEnable = false;
            boolean bottomEnable = false;
            if (springView.isChildScrollToTop()) {
                SpringView.Give sv_type = springView.give;
                // BOTH satisfies either the top or the bottom branch.
                if (sv_type == SpringView.Give.TOP || sv_type == SpringView.Give.BOTH) {
                    topEnable = true;
                }
            }
            if (springView.isChildScrollToBottom()) {
                SpringView.Give sv_type = springView.give;
                if (sv_type == SpringView.Give.BOTTOM || sv_type == SpringView.Give.BOTH) {
                    bottomEnable = true;
                }
            }
            if (topEnable || bottomEnable) {
                boolean isListView = springView.contentView instanceof ListView;
                springView.resetPosition();
            }
        }
    }
}
