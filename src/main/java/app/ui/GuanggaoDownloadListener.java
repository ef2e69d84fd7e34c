/*
 * Hands each WebView download to the system as an ACTION_VIEW intent for the URL, started from the
 * stored activity; every detail other than the URL is ignored.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import android.app.Activity;

public class GuanggaoDownloadListener implements DownloadListener {
    public final Activity activity;

    public GuanggaoDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String contentDisposition, String mimeType, String userAgent, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can view the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
