/*
 * Implements the thread uncaught-exception handler with an empty callback, so an exception passed
 * to it returns without logging, rethrowing or ending the process; this class never assigns the
 * static instance slot itself.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
    //CrashHandler实例
    public static CrashHandler instance;
    private Map<String, String> infos = new HashMap<String, String>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 当UncaughtException发生时会转入该函数，这里不做任何处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    }

    public CrashHandler() {
        super();
    }

}
