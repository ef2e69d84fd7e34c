/*
 * When JVM proxy properties are set, it shows a toast and exits the process three seconds later.
 */
package app.net;

import android.os.Looper;

import com.zennolia.bzdd.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ProxyExitTask extends TimerTask {

    @Override
    public void run() {
        if ( AppUtils.getInstance().isProxyEnabled() ) {
            // Toast needs a Looper on this thread; loop() then blocks the timer thread until the
            // exit.
            Looper.prepare();
            AppUtils.getInstance().showToast(MainActivity.instance, "网络异常，3秒后退出！");
            new Timer().schedule( new TimerTask() {
                public void run() { MainActivity.instance.finish(); System.exit(0); }
            }, 3000);
            Looper.loop();
        }
    }

}
