/*
 * Full-screen page that loads one backend HTML page, addressed by AppUtils.backendUrl, into a
 * WebView under a header with a back button. The window is laid out behind the system bars, so
 * onCreate pushes the header down by the status-bar height. Page loading, downloads and long
 * presses are handled by WebLoadingClient, GuanggaoDownloadListener and WebLongClickBlocker, each
 * given this activity. Unlike the prompt pages, it does not record pause times or trigger the
 * splash ad.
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
import android.widget.RelativeLayout;

import app.ui.GuanggaoDownloadListener;
import app.ui.WebLoadingClient;
import app.ui.WebLongClickBlocker;
import app.net.AppUtils;

import com.bakul.fhsj.R;

public class xinrenbikan extends Activity implements View.OnClickListener, View.OnTouchListener {

    public LinearLayout backButton;
    public LinearLayout adjustLayout;

    public WebView webView;
    public static xinrenbikan instance;
    public RelativeLayout loadingLayout;
    public Boolean isVisible = false;
    public Boolean isLoaded = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend under the status and navigation bars, which is why the
        // header gets a top margin below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.xinrenbikan);
        // Must be set before the margin step, since getStatusBarHeight is passed the static
        // instance rather than this.
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_xinrenbikan);

        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_xinrenbikan);

        backButton = (LinearLayout) findViewById(R.id.back_xinrenbikan);
        backButton.setOnClickListener(this);

        adjustLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhi_xinrenbikan);
        LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin equals the status bar height; for example, a 72 px bar moves the header 72 px
        // down so it is not drawn under the bar.
        positionParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(xinrenbikan.instance), 0, 0); //substitute parameters for left, top, right, bottom
        adjustLayout.setLayoutParams(positionParams);

        webView = (WebView) findViewById(R.id.webview_xinrenbikan);
        webView.getSettings().setJavaScriptEnabled(true);
        // The address comes from AppUtils.backendUrl with the first argument 1 and the page path.
        webView.loadUrl(AppUtils.backendUrl(1, "/xinrenbikan_bzdd.htm"));
        webView.setWebViewClient(new WebLoadingClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // Narrow columns, a wide viewport and overview mode make the page first fit the screen
        // width, while built-in zoom lets the user enlarge it.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);


        // enable navigator.geolocation
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // enable Web Storage: localStorage, sessionStorage
        webSettings.setDomStorageEnabled(true);

        // Gives the WebView input focus so key and keyboard input go to the page.
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

        // Download links are handed to GuanggaoDownloadListener instead of being opened by the
        // WebView.
        webView.setDownloadListener(new GuanggaoDownloadListener(this));
        webView.setOnLongClickListener(new WebLongClickBlocker(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_xinrenbikan:
                // The back button runs the normal back handling, which finishes this activity.
                this.onBackPressed();
                break;
        }
    }


    public void onResume() {
        super.onResume();
        if (isVisible) {

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false means touches are never consumed here and still reach the view's own
        // handling.
        int id = v.getId();

        return false;
    }
}
