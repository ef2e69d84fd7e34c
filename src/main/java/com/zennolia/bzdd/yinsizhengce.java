/*
 * Shows a full-screen page with a WebView that loads a bundled HTML asset with JavaScript, zoom
 * and DOM storage enabled, plus a back control and a reset button. The reset button sends a
 * RequestParams with module "resetgo" and action "setTime" through AppUtils.uploadData. Back
 * finishes through the default onBackPressed. The window is laid out past the system bars, so the
 * content gets a top margin equal to the status bar height.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.GuanggaoDownloadListener;
import app.ui.PrivacyLongClickGuard;
import app.ui.EmptyWebViewClient;
import app.net.AppUtils;
import app.net.RequestParams;

import com.bakul.fhsj.R;

public class yinsizhengce	extends 		Activity
							implements 		View.OnClickListener,
											OnTouchListener
{

	public WebView webView;
	
	public LinearLayout positionLayout;
	public LinearLayout backButton;
	
	public TextView resetButton;
	
	public Boolean enabled = false;
	
	public static yinsizhengce instance = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// These flags let the window extend under the status bar, hence the top margin on
		// positionLayout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		setContentView(R.layout.yinsizhengce);
		
		instance = this;
		
		// setSystemUiVisibility replaces the whole flag set, so the light status bar flag takes
		// the place of the light navigation bar flag set earlier.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		
		LinearLayout adContent = (LinearLayout)findViewById(R.id.tiaozhengweizhibottom_yinsizhengce);

		resetButton = (TextView)findViewById(R.id.reset_yinsizhengce);
		resetButton.setOnClickListener(this);
		
		backButton = (LinearLayout)findViewById(R.id.back_yinsizhengce);
		backButton.setOnClickListener(this);
		
		positionLayout = (LinearLayout)findViewById(R.id.tiaozhengweizhi_yinsizhengce);
        
        // Width fills the parent and height wraps the content; only the top margin is changed.
        LinearLayout.LayoutParams positionLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
        positionLP.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        
   		positionLayout.setLayoutParams(positionLP);

		
		/**
		 * Enabling the javaScript
		 */
   		webView = (WebView)findViewById(R.id.webview_yinsizhengce);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		/**
		 * Loads the content of the local HTML file
		 */
		webView.loadUrl("file:///android_asset/yinsizhengce_bwz.html");

		// Page navigation inside the WebView is handed to EmptyWebViewClient, built with this
		// activity.
		webView.setWebViewClient(new EmptyWebViewClient(this));

		/**
		 * Enabling Zoom in browser
		 */
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSavePassword(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setJavaScriptEnabled(true);

		/**
		 * To Handle HTML5 Local storage
		 */
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		webSettings.setDomStorageEnabled(true);

		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);

		// Downloads started by the page go to GuanggaoDownloadListener, and long presses go to
		// PrivacyLongClickGuard; both are built with this activity.
		webView.setDownloadListener(new GuanggaoDownloadListener(this));

		webView.setOnLongClickListener(new PrivacyLongClickGuard(this));
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.back_yinsizhengce:
				{
					// This class does not override onBackPressed, so the base version finishes the
					// page.
					onBackPressed();
					
					break;
				}
			case R.id.reset_yinsizhengce:
				{
					// A new RequestParams is built for each tap, so repeated taps each send their
					// own upload.
					RequestParams requestParams = new RequestParams();
					
					requestParams.module = "resetgo";
					requestParams.action = "setTime";
					
					AppUtils.getInstance().uploadData(requestParams);
					
					break;
				}
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		switch(view.getId())
		{
		case R.id.back_yinsizhengce:
		{
			break;
		}
		case R.id.reset_yinsizhengce:
		{
			break;
		}
		}
		
		// Returning false leaves the touch unconsumed, so normal click handling still runs.
		return false;
	}


    @Override
    public void onResume()
    {
        super.onResume();
        
        enabled.booleanValue();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The static field lets go of this page once it is gone.
        if (instance == this)
        {
            instance = null;
        }
    }
}
