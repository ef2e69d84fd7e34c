/*
 * Shows a tip page over a wheel screen; its close button marks the tip as watched on
 * zhuanpanjiangli.instance and swaps that screen's buttons. The activity stores itself in a static
 * field that serves as its click listener and as the target of a 100 ms timer, and onDestroy
 * cancels that timer. onPause and onResume work as a pair: onPause stamps pauseTime after a delay,
 * and onResume can open splashADActivity after a long enough absence. The back key is ignored.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class zhuanpantishipage  extends Activity implements View.OnClickListener {
    public LinearLayout adContainer,closeButton;
    public RelativeLayout rootLayout;
    public static zhuanpantishipage currentInstance;
    public Timer refreshTimer = new Timer();
	public Date pauseTime,resumeTime;

	@Override
	   public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zhuanpantishipage);

			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and
			// is only as tall as its content, with a dim amount of 0.85.
			getWindow().setLayout(-1, -2);
			getWindow().setDimAmount(0.85f);
            // Set before the listener and the timer below, both of which use currentInstance.
            currentInstance = this;
            adContainer = (LinearLayout) findViewById(R.id.adcontent_zhuanpantishipage);
            rootLayout = (RelativeLayout) findViewById(R.id.root_zhuanpantishipage);
            closeButton = (LinearLayout) findViewById(R.id.guanbi_zhuanpantishipage);
            closeButton.setOnClickListener(currentInstance);
            TextView dengdai = (TextView) findViewById(R.id.dengdai_zhuanpantishipage);
            ImageView shang = (ImageView) findViewById(R.id.shang_zhuanpantishipage);
            ImageView xia = (ImageView) findViewById(R.id.xia_zhuanpantishipage);
            GameFlowState.getInstance();
            PageRouter.getInstance().checkAllowed(chengyujielong.class.getName());
            // Fires at once and then every 100 ms on the Timer thread, hopping to the UI thread
            // only to read root.instance into a local; it runs until onDestroy cancels it.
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

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Needs zhuanpanjiangli.instance to be non-null. Closing sets tipWatched and
			// swaps its tip page button for its close button.
			case R.id.guanbi_zhuanpantishipage:
				rootLayout.setVisibility(View.INVISIBLE);
				this.finish();
				PageRouter.getInstance().checkAllowed(chengyujielong.class.getName());
				zhuanpanjiangli.instance.tipWatched = true;
				zhuanpanjiangli.instance.tipPageButton.setVisibility(View.GONE);
				zhuanpanjiangli.instance.closeButton.setVisibility(View.VISIBLE);
				break;

			}
	}

	@Override
	    public void onBackPressed() {
	          // Back is swallowed, so the close button is the only way out.
	          return ;
	   }

	@Override
	    public void onResume() {
           super.onResume();
		   MainActivity.currentActivity = currentInstance;
		   // Runs only after a recorded pause with the flag set; with tag "0", an absence of 20 s
		   // or more, e.g. 25 s, opens splashADActivity. pauseTime is then cleared, and the method
		   // returns without setting the flag again.
		   if (pauseTime!=null && MainActivity.checkSplashOnResume) {
				String tag = MainActivity.appConfig.tag;
				if (tag != null && tag.equals("0")) {
					resumeTime = new Date();
					if (AppUtils.getInstance().secondsBetween(pauseTime,resumeTime)>=20) {
						Intent intent = new Intent(currentInstance, splashADActivity.class);
						currentInstance.startActivity(intent);
					}
					pauseTime = null;
					return;
				}
		   }
		   // Every other path sets checkSplashOnResume to true for the next resume.
		   MainActivity.checkSplashOnResume = true;
        }

	@Override
	public void onPause() {
		super.onPause();
		// The 300 ms delay gives a newly shown activity time to change
		// MainActivity.currentActivity. If it still points here, the pause counts as time away and
		// is stamped; otherwise pauseTime is cleared so the next resume skips the splash check.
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
		// Stops the repeating task so it no longer posts to this destroyed activity.
		refreshTimer.cancel();
	}
}
