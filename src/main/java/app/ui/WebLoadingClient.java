package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolia.bzdd.xinrenbikan;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the xinrenbikan loading layout only for slow loads and hides it when a page finishes.
 */
public class WebLoadingClient extends WebViewClient {
    public final xinrenbikan bikan;
    public WebLoadingClient(xinrenbikan tutorial) {
        this.bikan = tutorial;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Hides the layout and marks the page loaded. A timer firing later then sees isLoaded and
        // leaves the layout hidden.
        bikan.loadingLayout.setVisibility(View.GONE);
        bikan.isLoaded = true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // show the loading view only if the page takes longer than a second
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // The view is changed on the UI thread. Nothing in this class sets isLoaded back
                // to false.
                bikan.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!bikan.isLoaded) {
                            bikan.loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, 1000);
    }
}
