/*
 * check does nothing until hostActivity has been set. It then passes that activity's class name to
 * PageRouter.checkAllowed and ignores the boolean reply, so a page with no entry, or one already
 * shown, simply opens nothing.
 */
package app.flow;

import android.app.Activity;

/**
 * Run when the wode tab is selected: asks the router about the host page (root) again, so a
 * once-only page of root that has not been shown yet is shown now.
 */
public class ResultChecker {
    public static ResultChecker instance;
    public static Activity hostActivity;

    public static synchronized ResultChecker getInstance() {
        if (instance == null) {
            instance = new ResultChecker();
        }
        return instance;
    }

    public void check() {
        if (hostActivity != null) {
            PageRouter.getInstance().checkAllowed(hostActivity.getClass().getName());
        }
    }
}
