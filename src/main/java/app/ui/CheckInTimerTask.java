/*
 * Waits, across timer runs, for MainActivity.gameData to hold a unionId. Once it does, the task
 * cancels itself and, unless MainActivity.checkInSent is already true, sets that flag. It then
 * builds a "checkjl" RequestParams on root.instance's UI thread and hands it to
 * AppUtils.uploadData. The request carries the unionId, channel code and device model, each passed
 * through QuoteBuilder.appendAll, plus the Android ID and a hex MD5 of it. The constructor ignores
 * its argument.
 */
package app.ui;

import android.os.Build;
import android.provider.Settings;

import app.net.AppUtils;
import app.net.RequestParams;
import app.util.QuoteBuilder;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.root;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimerTask;

public class CheckInTimerTask extends TimerTask {
    public CheckInTimerTask(root root) {
    }

    @Override
    public void run() {
        if (MainActivity.gameData != null && MainActivity.gameData.unionId != null) {
            // Cancelling first means the timer never runs this task again, even when the upload
            // below is skipped.
            cancel();
            if (!MainActivity.checkInSent) {
                // The flag is set before the upload is posted, so a later run that gets this far
                // sends nothing.
                MainActivity.checkInSent = true;
                root.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestParams params = new RequestParams();
                        params.action = "checkjl";
                        params.token = QuoteBuilder.appendAll(new StringBuilder(), MainActivity.gameData.unionId, "");
                        params.channel = QuoteBuilder.appendAll(new StringBuilder(), MainActivity.channelCode, "");
                        params.model = QuoteBuilder.appendAll(new StringBuilder(), Build.MODEL, "");
                        // Concatenating with "" turns a null Android ID into the text "null"
                        // rather than leaving the field null.
                        params.deviceId = android.provider.Settings.Secure.getString(root.instance.getContentResolver(),
                                android.provider.Settings.Secure.ANDROID_ID) + "";
                        String androidId = Settings.Secure.getString(root.instance.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        byte[] digest;
                        try {
                            digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException("NoSuchAlgorithmException", e);
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException("UnsupportedEncodingException", e);
                        }
                        // lower-case hex of the MD5 digest
                        StringBuilder hex = new StringBuilder(digest.length * 2);
                        for (byte digestByte : digest) {
                            int value = digestByte & 0xff;
                            // Integer.toHexString gives one digit below 16, so a zero is added.
                            // Byte 0x0a gives "0a", and byte -1 becomes 255 and gives "ff". The 16
                            // MD5 bytes make 32 characters.
                            if (value < 16) {
                                hex.append("0");
                            }
                            hex.append(Integer.toHexString(value));
                        }
                        params.deviceHash = hex.toString() + "";
                        AppUtils.getInstance().uploadData(params);
                    }
                });
            }
        }
    }
}
