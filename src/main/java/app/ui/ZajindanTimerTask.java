/*
 * On each timer run, calls PageRouter.checkAllowed with the full class name of yaoqianshu and then
 * of zajindan; the root argument is ignored.
 */
package app.ui;

import app.flow.PageRouter;

import com.zennolia.bzdd.root;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.zajindan;

import java.util.TimerTask;

public class ZajindanTimerTask extends TimerTask {
    public ZajindanTimerTask(root activity) {
    }

    @Override
    public void run() {
        PageRouter.getInstance().checkAllowed(yaoqianshu.class.getName());
        PageRouter.getInstance().checkAllowed(zajindan.class.getName());
    }
}
