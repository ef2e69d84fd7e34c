/*
 * Overrides both page-load callbacks with empty bodies and ignores its Activity argument, so a
 * WebView using it gets no page-start or page-finish work from here.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.app.Activity;

public class EmptyWebViewClient extends WebViewClient {
      public EmptyWebViewClient(Activity page) {}

      @Override
      public void onPageFinished (WebView view, String url) {
      }

      @Override
      public void onPageStarted (WebView view, String url, Bitmap favicon) {
      }
}
