/*
 * run never uses the stored AppUtils: it calls the static getHttpClient and discards the client
 * that call returns.
 */
package app.main.ui.util;

import app.net.AppUtils;

/**
 * Started by root at launch: builds the shared HTTP client off the UI thread, so the first request
 * does not have to.
 */
public class InitThread extends Thread {
    public final AppUtils appUtils;

    public InitThread(AppUtils appUtils) {
        this.appUtils = appUtils;
    }

    @Override
    public void run() {
        AppUtils.getHttpClient();
    }
}
