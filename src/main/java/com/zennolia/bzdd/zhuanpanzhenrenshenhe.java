/*
 * Shows a full-screen page with five close images, each of which starts out not clickable. 300 ms
 * after creation, one of them, picked at random, is made visible and clickable. Tapping it resets
 * the spinning state on zhuanpan.instance, re-enables that screen's draw button and closes this
 * page. The back key is ignored, a 100 ms timer runs until onDestroy, and onPause and onResume
 * time the absence to decide whether to open splashADActivity.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class zhuanpanzhenrenshenhe  extends Activity implements View.OnClickListener {
    public LinearLayout adContainer;
    public LinearLayout positionContainer;


    /**
     * Static handle to the most recently created instance, used as click listener, Intent context
     * and UI-thread target.
     */
    public static zhuanpanzhenrenshenhe currentInstance;
    public Timer refreshTimer = new Timer();
    public Boolean pendingFlag = false;
    public ImageView closeImage1,closeImage2,closeImage3,closeImage4,closeImage5;
    public Date pauseTime,resumeTime;

	@Override
	   public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			// These flags let the layout extend under the status bar; the top margin set further
			// down moves the content back below it.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			getWindow().getDecorView().setSystemUiVisibility(16);

	        setContentView(R.layout.zhuanpanzhenrenshenhe);
			currentInstance = this;
			// Replaces the value 16 set before setContentView, leaving only SYSTEM_UI_FLAG_VISIBLE
			// in effect.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

			closeImage1 = (ImageView) findViewById(R.id.close1_zhuanpanzhenrenshenhe);
			closeImage1.setOnClickListener(currentInstance);
			// Each image stays non-clickable until the delayed task picks it.
			closeImage1.setClickable(false);

			closeImage2 = (ImageView) findViewById(R.id.close2_zhuanpanzhenrenshenhe);
			closeImage2.setOnClickListener(currentInstance);
			closeImage2.setClickable(false);

			closeImage3 = (ImageView) findViewById(R.id.close3_zhuanpanzhenrenshenhe);
			closeImage3.setOnClickListener(currentInstance);
			closeImage3.setClickable(false);

			closeImage4 = (ImageView) findViewById(R.id.close4_zhuanpanzhenrenshenhe);
			closeImage4.setOnClickListener(currentInstance);
			closeImage4.setClickable(false);

			closeImage5 = (ImageView) findViewById(R.id.close5_zhuanpanzhenrenshenhe);
			closeImage5.setOnClickListener(currentInstance);
			closeImage5.setClickable(false);

			adContainer = (LinearLayout) findViewById(R.id.adcontent_zhuanpanzhenrenshenhe);
			LinearLayout tiaozhengweizhibottom = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_zhuanpanzhenrenshenhe);

			positionContainer = (LinearLayout) findViewById(R.id.tiaozhengweizhi_zhuanpanzhenrenshenhe);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, // 宽度
					LinearLayout.LayoutParams.MATCH_PARENT); // 高度

			// The top margin equals the status bar height, e.g. 72 px, so positionContainer starts
			// just below the bar even though the window is laid out under it.
			p.setMargins(0,AppUtils.getInstance().getStatusBarHeight(currentInstance), 0, 0);
			positionContainer.setLayoutParams(p);

			GameFlowState.getInstance();
			// show one randomly chosen close button after a short delay
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Results 1 to 5 map to the matching image, and any other result falls back to
					// image 3, so exactly one button becomes usable.
					Integer person = AppUtils.getInstance().randomInRange(1,5);
					if (person==1) {
						closeImage1.setVisibility(View.VISIBLE);
						closeImage1.setClickable(true);
					}
					else if (person==2) {
						closeImage2.setVisibility(View.VISIBLE);
						closeImage2.setClickable(true);
					}
					else if (person==3) {
						closeImage3.setVisibility(View.VISIBLE);
						closeImage3.setClickable(true);
					}
					else if (person==4) {
						closeImage4.setVisibility(View.VISIBLE);
						closeImage4.setClickable(true);
					}
					else if (person==5) {
						closeImage5.setVisibility(View.VISIBLE);
						closeImage5.setClickable(true);
					}
					else {
						closeImage3.setVisibility(View.VISIBLE);
						closeImage3.setClickable(true);
					}
				}
			}, 300);

			PageRouter.getInstance().checkAllowed(chengyujielong.class.getName());
            // Fires at once and then every 100 ms off the UI thread, posting a read of
            // root.instance; onDestroy cancels it.
            refreshTimer.schedule(new TimerTask() {
                  @Override
                  public void run() {

					      currentInstance.runOnUiThread(new Runnable() {
							 @Override
							 public void run() {
								root rootInstance = root.instance;
							 }
						  });

                  }
            },0,100);
	   }

	/**
	 * All five ids share one path. It needs zhuanpan.instance to be non-null, stops its
	 * spinning state and re-enables its draw button.
	 */
	@Override
	public void onClick(View v) {
			switch(v.getId()){
				case R.id.close1_zhuanpanzhenrenshenhe:
				case R.id.close2_zhuanpanzhenrenshenhe:
				case R.id.close3_zhuanpanzhenrenshenhe:
				case R.id.close4_zhuanpanzhenrenshenhe:
				case R.id.close5_zhuanpanzhenrenshenhe:
					PageRouter.getInstance().checkAllowed(chengyujielong.class.getName());
					zhuanpan.instance.spinning = false;
					zhuanpan.instance.drawButton.setClickable(true);
					// This class's own onBackPressed does nothing, so the superclass method is
					// called directly to close the activity.
					super.onBackPressed();
					break;
			}
	}

	@Override
	    public void onBackPressed() {
	          // The back key is ignored; leaving goes through the chosen close image.
	          return ;
	    }

	@Override
	    public void onResume() {
	          super.onResume();
              MainActivity.currentActivity = currentInstance;
              String tag;
              // tag is assigned inside the condition. For example, a pause 30 s ago with tag "0"
              // launches splashADActivity and clears pauseTime; this branch leaves the flag as it
              // is.
              if(pauseTime!=null && MainActivity.checkSplashOnResume && (tag = MainActivity.appConfig.tag) != null && tag.equals("0")) {
						resumeTime = new Date();
						if (AppUtils.getInstance().secondsBetween(pauseTime,resumeTime)>=20) {
							Intent intent = new Intent(currentInstance, splashADActivity.class);
							currentInstance.startActivity(intent);
						}
						pauseTime = null;
                }
                else {
                	// Every other case, including a first resume with no pauseTime, sets
                	// checkSplashOnResume to true for the next resume.
                	MainActivity.checkSplashOnResume = true;
				}
		   if (pendingFlag) {
		   }

	   }

	@Override
	public void onPause() {
		super.onPause();
		// After 300 ms, pauseTime is stamped only if MainActivity.currentActivity still points
		// here; if another activity has claimed it, pauseTime is cleared so the next resume skips
		// the splash check.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (MainActivity.currentActivity==currentInstance) {
					pauseTime = new Date();
				}
				else {
					pauseTime = null;
				}
			}
		}, 300);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the 100 ms timer so its task stops posting to this activity.
		refreshTimer.cancel();
	}


}
