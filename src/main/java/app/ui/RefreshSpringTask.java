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
        SpringView springView = listener.fragment.springView;
        // h is cleared first, so it is reset even when the checks below do nothing.
        springView.h = false;
        // f() runs only when g is false, f is true, and a side allowed by l passes its check.
        if (!springView.g && springView.f) {
            boolean topEnable = false;
            boolean bottomEnable = false;
            if (springView.e()) {
                SpringView.c_2 sv_type = springView.l;
                // BOTH satisfies either the top or the bottom branch.
                if (sv_type == SpringView.c_2.TOP || sv_type == SpringView.c_2.BOTH) {
                    topEnable = true;
                }
            }
            if (springView.d()) {
                SpringView.c_2 sv_type = springView.l;
                if (sv_type == SpringView.c_2.BOTTOM || sv_type == SpringView.c_2.BOTH) {
                    bottomEnable = true;
                }
            }
            if (topEnable || bottomEnable) {
                boolean isListView = springView.B instanceof ListView;
                springView.f();
            }
        }
    }
}
