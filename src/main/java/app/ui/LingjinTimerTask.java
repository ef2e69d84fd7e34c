/*
 * On each timer run, calls PageRouter.checkAllowed with the full class name of lingjinbijiangli
 * and then of zhuanpan; the root argument is ignored.
 */
package app.ui;

import app.flow.PageRouter;

import com.zennolia.bzdd.lingjinbijiangli;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.zhuanpan;

import java.util.TimerTask;

public class LingjinTimerTask extends TimerTask {
    public LingjinTimerTask(root activity) {
    }

    @Override
    public void run() {
        PageRouter.getInstance().checkAllowed(lingjinbijiangli.class.getName());
        PageRouter.getInstance().checkAllowed(zhuanpan.class.getName());
    }
}
