/*
 * Maps a step key to the page class that follows it, then starts that page from the current
 * activity or, failing that, from host. The constructor fills pages once. Nothing can open until
 * start or handleBack has set host, or until MainActivity.currentActivity is set. The opened
 * counts are what make root's entry once-only; keys ending in update skip that test, so they open
 * every time.
 */
package app.flow;

import android.app.Activity;
import android.content.Intent;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.chengyu;
import com.zennolia.bzdd.chengyujielong;
import com.zennolia.bzdd.chengyujielongzhenrenshenhe;
import com.zennolia.bzdd.chengyuzhenrenshenhe;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.xinrentishi;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.yaoqianshuzhenrenshenhe;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zajindanzhenrenshenhe;
import com.zennolia.bzdd.zhuanpan;
import com.zennolia.bzdd.zhuanpanzhenrenshenhe;

import java.util.HashMap;

/**
 * Opens the page that follows a step of the app. The pages ask with their fully qualified class
 * name, and a game asks with its name plus "update" once a round has been played.
 * A played round is followed by that game's zhenrenshenhe page, every time: closing it is what
 * hands the game its controls back. root is followed by the xinrentishi tip, once. Any other key
 * opens nothing and is answered false.
 */
public class PageRouter {
    public static PageRouter instance;
    /** The page the router continues from when no page is current: root at launch, then a page as it is left. */
    public Activity host;
    /**
     * Each key is a fully qualified class name, with update appended for the after-round entries;
     * each value is the page class to start.
     */
    public HashMap<String, Class<?>> pages = new HashMap<>();
    /** How often each key has opened its page. */
    public HashMap<String, Integer> opened = new HashMap<>();

    public PageRouter() {
        pages.put(root.class.getName(), xinrentishi.class);
        pages.put(chengyu.class.getName() + "update", chengyuzhenrenshenhe.class);
        pages.put(chengyujielong.class.getName() + "update", chengyujielongzhenrenshenhe.class);
        pages.put(zajindan.class.getName() + "update", zajindanzhenrenshenhe.class);
        pages.put(zhuanpan.class.getName() + "update", zhuanpanzhenrenshenhe.class);
        pages.put(yaoqianshu.class.getName() + "update", yaoqianshuzhenrenshenhe.class);
    }

    public static synchronized PageRouter getInstance() {
        if (instance == null) {
            instance = new PageRouter();
        }
        return instance;
    }

    public void start(Activity activity) {
        host = activity;
    }

    /**
     * chengyu hands itself over this way when it is left by back; it is the same as start.
     */
    public void handleBack(Activity activity) {
        start(activity);
    }

    /**
     * Opens the page for this key over the current page and answers true, or answers false when
     * the key has no page or its once-only page was already opened. May be called from a timer
     * thread: the page is started on the UI thread.
     */
    public synchronized boolean checkAllowed(String pageName) {
        final Class<?> page = pages.get(pageName);
        // count is null when the key has never opened its page.
        Integer count = opened.get(pageName);
        // The current activity wins when it is set, so the page opens over whatever is on screen;
        // host is used only when it is null.
        final Activity from = MainActivity.currentActivity != null ? MainActivity.currentActivity : host;
        // Example: asking with root's name a second time finds count 1 and no update suffix, so
        // the answer is false. Asking with chengyu's name plus update finds count 3 and still
        // passes.
        if (page == null || from == null || (count != null && !pageName.endsWith("update"))) {
            return false;
        }
        // The count rises before the page is started and inside the method's lock, so two threads
        // asking for root at the same moment open it only once.
        opened.put(pageName, count == null ? 1 : count + 1);
        // startActivity is posted to the UI thread, so true means the page is queued, not that it
        // is already on screen.
        from.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                from.startActivity(new Intent(from, page));
            }
        });
        return true;
    }
}
