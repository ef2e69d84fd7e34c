/*
 * Runs the app outside the tests. main starts the backend process, runs the Robolectric Host test
 * through JUnit, prints any failure traces and exits with 0 or 1. Host.run calls launch, which
 * builds MainActivity and follows each activity it starts; it then settles, follows again, prints
 * the front screen's visible texts and saves a PNG of its decor view. settle, follow and classOf
 * are shared with the tests in the host package, and settle is how all of them let time pass,
 * taking turns between real sleeps and advancing the main looper's clock.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolia.bzdd.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: Robolectric is this app's host here. It starts the backend stand-in,
 * launches the launcher activity the manifest names, follows the activities it starts, lets the
 * app settle, prints the texts the screen shows and saves a screenshot (target/screenshot.png).
 */
public class AppHost {
    public static void main(String[] args) throws Exception {
        // Making the backend first puts its port in bzdd.backend before the app starts.
        Backend backend = new Backend();
        // backend.echo makes the reader thread print each backend line as it arrives.
        System.setProperty("backend.echo", "true");
        Result result;
        try {
            // Host runs through JUnitCore because Robolectric needs its own test runner to provide
            // the Android environment.
            result = JUnitCore.runClasses(Host.class);
        } finally {
            // The process is stopped even when the run throws.
            backend.stop();
        }
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Settles the main looper and the app's own threads for the given time. */
    public static void settle(long millis) throws InterruptedException {
        // Time is rounded up to whole 100 ms steps: settle(250) takes three steps (300 ms) and
        // settle(0) does nothing. Each step sleeps in real time so the backend and the app's
        // threads can progress, then moves the main looper's clock 100 ms, running the tasks that
        // have come due.
        for (long spent = 0; spent < millis; spent += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts the launcher and each activity it opens in turn; returns the one in front. */
    public static Activity launch() throws InterruptedException {
        // Frames wait for the clock: the app's coin bubbles bounce for ever, and frames run at
        // once would never let the looper go idle.
        ShadowChoreographer.setPaused(true);
        return follow(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Shows the activities started since, in the order they were started; returns the one in front. */
    static Activity follow(Activity activity) {
        // Each pass empties the front activity's queue in oldest-first order and builds every
        // started activity in that order. The last one built becomes the front and is the only one
        // checked on the next pass. The loop ends on a pass that finds nothing started.
        for (List<Intent> started = new ArrayList<>(); ; started.clear()) {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            if (started.isEmpty()) {
                return activity;
            }
            for (Intent next : started) {
                activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name an explicit component; an unknown class name becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also needs every ancestor to be visible, and empty texts are left out; children
        // are visited depth-first in index order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * NATIVE graphics mode makes decor.draw paint real pixels into the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void run() throws Exception {
            Activity activity = launch();
            settle(5000);
            // What the first replies opened (the day's login reward) comes to the front.
            activity = follow(activity);
            settle(1500);
            View decor = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            System.out.println("Visible texts: " + visibleTexts(decor));
            // createBitmap throws for a zero width or height, so the decor view must be laid out
            // by this point.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        }
    }
}
