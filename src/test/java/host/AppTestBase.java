/*
 * Gives every test class one backend process for the whole JVM, started with the first class and
 * stopped by a shutdown hook. It also supplies helpers: startApp launches the app the way the
 * launcher does, open builds the next activity that another one started, awaitRequest polls the
 * backend's log for a request line, and replyOf reads the reply payload from such a line. Frames
 * are paused before each test so that AppHost.settle alone decides how far time moves.
 */
package host;

import android.app.Activity;
import android.content.Intent;

import com.zennolia.bzdd.root;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in for the whole run, and the app started the way
 * the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The field is static, so later test classes in the same JVM reuse the running process.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend();
            // The shutdown hook ends the child process when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
            // Today's login reward is taken, so that starts open no popup over the tab under test
            // (the login reward's tests move the stand-in's day on).
            backend.send("login_110", "");
        }
        // This is written for every class, so each class points the app at the same backend.
        System.setProperty("bzdd.backend", "127.0.0.1:" + backend.port);
    }

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Starts MainActivity, then the root screen it opens, and lets the first replies arrive. */
    protected root startApp() throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(com.zennolia.bzdd.MainActivity.class).setup().get();
        // The launcher must start root, otherwise the cast fails.
        root screen = (root) open(launcher);
        AppHost.settle(1500);
        return screen;
    }

    /** Builds and shows the next activity that the given one started. */
    protected static Activity open(Activity from) {
        // This takes the most recently started intent, and fails if there is none.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return Robolectric.buildActivity(AppHost.classOf(next), next).setup().get();
    }

    /** The payload ("1") of the reply logged on a stand-in line. */
    protected static JSONArray replyOf(String line) throws JSONException {
        // A line ending in -> {"1": [5, "1"]} gives [5, "1"]; a line without "-> " makes indexOf
        // return -1, parsing starts two characters in, and it fails with a JSONException.
        return new JSONObject(line.substring(line.indexOf("-> ") + 3)).getJSONArray("1");
    }

    /** Waits until the backend has logged a line containing the text, or fails after 10 s. */
    protected static String awaitRequest(String text) throws InterruptedException {
        // There are 100 rounds of settle(100), about 10 s in all. The list is locked while it is
        // iterated, as a synchronized list requires, so the reader thread waits meanwhile. The
        // matched line is removed and returned at once, so iteration never goes on after the list
        // changes.
        for (int i = 0; i < 100; i++) {
            synchronized (backend.log) {
                for (String line : backend.log) {
                    if (line.contains(text)) {
                        backend.log.remove(line);
                        return line;
                    }
                }
            }
            AppHost.settle(100);
        }
        throw new AssertionError("no request with " + text + " reached the backend");
    }
}
