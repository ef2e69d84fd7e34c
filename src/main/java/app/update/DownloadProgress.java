/*
 * Shared by static reference; it has to be assigned before any UpdateDownloader callback runs, as
 * those use it directly.
 */
package app.update;

import android.app.ProgressDialog;

/**
 * The dialog root shows while the new version downloads; UpdateDownloader moves its progress and
 * closes it.
 */
public class DownloadProgress {
    public static ProgressDialog progressDialog;
}
