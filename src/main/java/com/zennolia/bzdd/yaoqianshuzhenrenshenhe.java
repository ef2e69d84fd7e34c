/*
 * Shows a full-screen page with five close buttons that all start unclickable. 300 ms after
 * creation, one picked by randomInRange(1, 5) is made visible and clickable, so only that one can
 * close the page. Back does nothing; the chosen button re-registers yaoqianshu's shake sensor,
 * re-enables its manual shake button and closes through super.onBackPressed. The window is laid
 * out past the system bars, so the content is pushed down by the status bar height. A pause counts
 * only when the page is still current 300 ms later, and a return after 20 s or more in mode "0"
 * opens splashADActivity.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class yaoqianshuzhenrenshenhe	extends			Activity
										implements		View.OnClickListener

{

	public ImageView closeButton1;
	public ImageView closeButton2;
	public ImageView closeButton3;
	public ImageView closeButton4;
	public ImageView closeButton5;
	
	public LinearLayout adContent;
	public LinearLayout positionLayout;
	
	public Date pausedTime;
	public Date resumeTime;
	
	public Boolean adReady = false;
	
	/**
	 * Replaced on each onCreate; the timer task, the pause check and the resume check use it
	 * instead of this.
	 */
	public static yaoqianshuzhenrenshenhe instance;
	
	public Timer timer=new Timer();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// With these flags the window may extend under the status bar, which is why positionLayout
		// gets a top margin below.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		setContentView(R.layout.yaoqianshuzhenrenshenhe);
		
		instance = this;
		
		// setSystemUiVisibility replaces the whole flag set, so this 0 takes the place of the
		// light navigation bar flag set before setContentView.
		getWindow().getDecorView().setSystemUiVisibility(0);
	
		closeButton1 = (ImageView)findViewById(R.id.close1_yaoqianshuzhenrenshenhe);
		closeButton2 = (ImageView)findViewById(R.id.close2_yaoqianshuzhenrenshenhe);
		closeButton3 = (ImageView)findViewById(R.id.close3_yaoqianshuzhenrenshenhe);
		closeButton4 = (ImageView)findViewById(R.id.close4_yaoqianshuzhenrenshenhe);
		closeButton5 = (ImageView)findViewById(R.id.close5_yaoqianshuzhenrenshenhe);
		
		// All five share this activity as listener, and onClick handles them alike.
		closeButton1.setOnClickListener(this);
		closeButton2.setOnClickListener(this);
		closeButton3.setOnClickListener(this);
		closeButton4.setOnClickListener(this);
		closeButton5.setOnClickListener(this);
		
		// setOnClickListener makes a view clickable, so these calls must come after it to leave
		// the buttons unclickable until the delayed picker enables one.
		closeButton1.setClickable(false);
		closeButton2.setClickable(false);
		closeButton3.setClickable(false);
		closeButton4.setClickable(false);
		closeButton5.setClickable(false);
		
		adContent = (LinearLayout)findViewById(R.id.adcontent_yaoqianshuzhenrenshenhe);
		
		LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.tiaozhengweizhibottom_yaoqianshuzhenrenshenhe);
		
		positionLayout = (LinearLayout)findViewById(R.id.tiaozhengweizhi_yaoqianshuzhenrenshenhe);
        
        // Fills the parent both ways; only the top margin is changed.
        LinearLayout.LayoutParams positionLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // keep the content below the status bar
        positionLP.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        
        positionLayout.setLayoutParams(positionLP);

		Objects.requireNonNull(GameFlowState.getInstance());
		PageRouter.getInstance().checkAllowed(zhuanpan.class.getName());
		
		TimerTask timerTask=new TimerTask()
		{
	        @Override
	        public void run()
	        {
	            instance.runOnUiThread(new Runnable()
	            {
	                public void run()
	                {
						root current = root.instance;
	                }
	            });
	        }
	    };
	    
		timer.schedule(timerTask, 0, 100);
		
		// only one randomly chosen close button becomes visible and clickable
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				// The Integer unboxes when compared with the int literals, so the tests compare by
				// value; a result outside 1 to 5 falls to the else branch and enables button 3.
				Integer randomNum = AppUtils.getInstance().randomInRange(1, 5);
				
				if(randomNum == 1)
				{
					closeButton1.setVisibility(View.VISIBLE);
					closeButton1.setClickable(true);
				}
				else if(randomNum == 2)
				{
					closeButton2.setVisibility(View.VISIBLE);
					closeButton2.setClickable(true);
				}
				else if(randomNum == 3)
				{
					closeButton3.setVisibility(View.VISIBLE);
					closeButton3.setClickable(true);
				}
				else if(randomNum == 4)
				{
					closeButton4.setVisibility(View.VISIBLE);
					closeButton4.setClickable(true);
				}
				else if(randomNum == 5)
				{
					closeButton5.setVisibility(View.VISIBLE);
					closeButton5.setClickable(true);
				}
				else
				{
					closeButton3.setVisibility(View.VISIBLE);
					closeButton3.setClickable(true);
				}
			}
		}, 300);
	}

	@Override
	public void onBackPressed()
	{
		
	}

    @Override
    public void onPause()
    {
        super.onPause();
        
        // Waits 300 ms so that another page's onResume can replace currentActivity first; only
        // then is the pause recorded.
        new Handler().postDelayed(new Runnable()
        {
        	
            public void run()
            {
                if(MainActivity.currentActivity == instance)
                {
                    pausedTime = new Date();
                }
                else
                {
                    pausedTime = null;
                }
            }
        }, 300);
    }
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.close1_yaoqianshuzhenrenshenhe:
			case R.id.close2_yaoqianshuzhenrenshenhe:
			case R.id.close3_yaoqianshuzhenrenshenhe:
			case R.id.close4_yaoqianshuzhenrenshenhe:
			case R.id.close5_yaoqianshuzhenrenshenhe:
			{
				// Whichever of the five was enabled, the page closes the same way.
				PageRouter.getInstance().checkAllowed(zhuanpan.class.getName());
				
				Objects.requireNonNull(yaoqianshu.instance);
				// yaoqianshu.instance must be set here, since its shake detector and button are
				// used directly.
				yaoqianshu.instance.shakeDetector.registerSensor();
				yaoqianshu.instance.manualShakeButton.setClickable(true);
				Objects.requireNonNull(yaoqianshu.instance);
				// Calls the base onBackPressed directly because this class's override does
				// nothing; the base version finishes the activity.
				super.onBackPressed();
				
				break;
			}
		}
	}

    @Override
    public void onResume()
    {
        super.onResume();
        MainActivity.currentActivity = this;
        
        // A false checkSplashOnResume skips one check and is set back to true; a mode other than
        // "0" leaves pausedTime as it is.
        if(pausedTime != null && MainActivity.checkSplashOnResume)
        {
        	if(MainActivity.appConfig.mode!=null&&MainActivity.appConfig.mode.equals("0"))
        	{
	            resumeTime = new Date();
	
	            // A pause of 30 s gives 30 and opens splashADActivity, while 10 s does not.
	            long seconds = AppUtils.getInstance().secondsBetween(pausedTime, resumeTime);
	
	            if(seconds >= 20)
	            {
	                Intent intent = new Intent(instance, splashADActivity.class);
	                
	                instance.startActivity(intent);
	            }
	
	            pausedTime = null;
        	}
        	else
        	{
        		MainActivity.checkSplashOnResume = true;
        	}
        }
        else
        {
            MainActivity.checkSplashOnResume = true;
        }
        
        adReady.booleanValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms timer so its thread ends with the page.
        timer.cancel();
    }
}
