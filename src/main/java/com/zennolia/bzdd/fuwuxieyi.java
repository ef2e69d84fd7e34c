/*
 * Shows a full-screen page that loads a bundled HTML document from the app's assets into a
 * WebView, with a back control and a reset control. onCreate lays the window out under the system
 * bars and pushes the content below the status bar by its measured height. The WebView gets
 * JavaScript, DOM storage, zoom and fit-to-width settings, plus app-supplied listeners for page
 * loads, downloads and long presses. The reset control uploads a "resetgo" request through
 * AppUtils, and back simply finishes the page.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.GuanggaoDownloadListener;
import app.ui.WebLongClickBlocker;
import app.ui.EmptyWebViewClient;
import app.net.AppUtils;
import app.net.RequestParams;

import com.bakul.fhsj.R;

public class fuwuxieyi extends Activity implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onCreate and passed as the Context to the WebView client and listeners.
     */
    public static fuwuxieyi instance = null;

    public LinearLayout positionLayout,backButton;
    public WebView webView;
    public TextView resetButton;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let the window draw behind the status and navigation bars, which is why the
        // top margin below is needed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);


        setContentView(R.layout.fuwuxieyi);
        instance = this;

        // setSystemUiVisibility replaces the whole flag set, so after this call only the
        // light-status-bar flag is in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        resetButton=(TextView)findViewById(R.id.reset_fuwuxieyi);
        resetButton.setOnClickListener(this);

        backButton=(LinearLayout)findViewById(R.id.back_fuwuxieyi);
        backButton.setOnClickListener(this);




        positionLayout = (LinearLayout)findViewById(R.id.tiaozhengweizhi_fuwuxieyi);

        //顶部留出状态栏高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the measured status bar height as the top margin so the header row starts just
        // below the bar instead of under it.
        layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        positionLayout.setLayoutParams(layoutParams);




        webView = (WebView)findViewById(R.id.webview_fuwuxieyi);
        //启用JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        //加载网页的url
        webView.loadUrl("file:///android_asset/fuwuxiuyi_bwz.html");


        // With a client set, links the page opens are handed to EmptyWebViewClient instead of an
        // external browser.
        webView.setWebViewClient(new EmptyWebViewClient(instance));


        // Zoom controls, wide viewport and overview mode together make the page start fitted to
        // the screen width while still allowing pinch zoom.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // enable navigator.geolocation
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // enable Web Storage: localStorage, sessionStorage
        webView.getSettings().setDomStorageEnabled(true);

        // Focusing the WebView lets it receive key and scroll input without a first tap.
        webView.requestFocus();

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

        // Downloads started from the page go to GuanggaoDownloadListener, and long presses go to
        // WebLongClickBlocker.
        webView.setDownloadListener(new GuanggaoDownloadListener(instance));
        webView.setOnLongClickListener(new WebLongClickBlocker(instance));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the other requests in these pages, this one sends the literal user id "init"
            // instead of MainActivity.gameData.userId.
            case R.id.reset_fuwuxieyi:
                RequestParams requestParams = new RequestParams();
                requestParams.type ="resetgo";
                requestParams.userId= "init";
                AppUtils.getInstance().uploadData(requestParams);
                break;
            case R.id.back_fuwuxieyi:

                // Back only finishes this page; no request is sent on this path.
                onBackPressed();

                break;

        }
    }




    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()){

            default:
                break;
        }
        // Returning false leaves all touch handling to the views themselves.
        return false;
    }


}
