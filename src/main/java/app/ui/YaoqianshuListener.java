/*
 * A shake callback that only stores the yaoqianshu page it is given; it declares no methods of its
 * own.
 */
package app.ui;

import app.net.ShakeDetector;

import com.zennolia.bzdd.yaoqianshu;

public class YaoqianshuListener implements ShakeDetector.ShakeCallback {
    public final yaoqianshu activity;

    public YaoqianshuListener(yaoqianshu moneyTree) {
        this.activity = moneyTree;
    }
}
