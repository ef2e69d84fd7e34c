/*
 * Calls PageRouter.checkAllowed with chengyujielong's class name plus "update"; the page passed to
 * the constructor is not stored.
 */
package app.ui;

import app.flow.PageRouter;

import com.zennolia.bzdd.chengyujielong;

public class UpdateNotifyTask implements Runnable {

    public UpdateNotifyTask(chengyujielong page) {
    }

    @Override
    public void run() {
        PageRouter.getInstance().checkAllowed(chengyujielong.class.getName() + "update");
    }
}
