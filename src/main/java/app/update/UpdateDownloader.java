/*
 * Copies the response body chunk by chunk into one fixed cache file and posts each new percentage
 * to the UI thread. Only after the stream ends without error does it post the step that closes the
 * dialog and launches the installer. Any IOException during the copy is passed to onFailure, which
 * logs it and closes the dialog. The only state is the activity, which supplies the cache folder,
 * the package name and the UI thread.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of the APK download root starts: writes the response body to update.apk in the cache
 * folder, moving DownloadProgress.progressDialog from 0 to 100, then closes the dialog and hands the
 * file to the package installer. The callbacks come on the HTTP client's thread, so the dialog and
 * the installer are reached through the activity's UI thread.
 */
public class UpdateDownloader implements Callback {
    public final Activity activity;

    public UpdateDownloader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The name is fixed, so each download replaces the file left by the one before.
        final File apk = new File(activity.getCacheDir(), "update.apk");
        // contentLength is -1 when the server sends no length, which the check inside the loop
        // relies on.
        long total = response.body().contentLength();
        long done = 0;
        try {
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Without a length from the server the dialog stays at 0 until the end.
                if (total > 0) {
                    // The multiplication comes before the division and is done in long: 4096 of
                    // 16384 bytes gives 409600 / 16384 = 25.
                    final int percent = (int) (done * 100 / total);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DownloadProgress.progressDialog.setProgress(percent);
                        }
                    });
                }
            }
            out.close();
            in.close();
        } catch (IOException e) {
            // The return keeps a partly written file from reaching the installer.
            onFailure(call, e);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadProgress.progressDialog.setProgress(100);
                DownloadProgress.progressDialog.dismiss();
                // The authority is the package name plus ".fileprovider"; FileProvider throws
                // IllegalArgumentException if no provider with that authority covers the file.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadProgress.progressDialog.dismiss();
            }
        });
    }
}
