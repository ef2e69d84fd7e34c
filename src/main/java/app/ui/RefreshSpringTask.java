package app.ui;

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
                SpringView.Give give = springView.give;
                // BOTH satisfies either the top or the bottom branch.
                if (give == SpringView.Give.TOP || give == SpringView.Give.BOTH) {
                    topEnable = true;
                }
            }
            if (springView.isChildScrollToBottom()) {
                SpringView.Give give = springView.give;
                if (give == SpringView.Give.BOTTOM || give == SpringView.Give.BOTH) {
                    bottomEnable = true;
                }
            }
            if (topEnable || bottomEnable) {
                springView.resetPosition();
            }
        }
    }
}
