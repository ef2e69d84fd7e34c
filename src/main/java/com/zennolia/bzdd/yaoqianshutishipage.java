/*
 * Shows a dialog over yaoqianshujiangli whose single close control finishes it and, through
 * yaoqianshujiangli.instance, marks the tip as watched and swaps that dialog's tip page button for
 * its close button. Back does nothing, so that control is the only way out. A pause is recorded
 * only when no other page became current within 300 ms. A return after 20 s or more in mode "0"
 * opens splashADActivity.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog over yaoqianshujiangli. Closing it switches that dialog from its tip page button to its
 * close button.
 */
public class yaoqianshutishipage	extends			Activity
									implements 		View.OnClickListener
{

	public LinearLayout closeButton;
	
	public RelativeLayout rootLayout;
	
	public LinearLayout adContent;
	
	public Date pausedTime;
	public Date resumeTime;
	
	/**
	 * Replaced on each onCreate and used by the timer task and the delayed pause check; not
	 * cleared here.
	 */
	public static yaoqianshutishipage instance = null;
	
	/**
	 * Repeats every 100 ms from onCreate until onDestroy cancels it.
	 */
	public Timer timer=new Timer();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaoqianshutishipage);
		
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.getWindow().setDimAmount(0.85F);
		
		instance = this;
		
		adContent = (LinearLayout)findViewById(R.id.adcontent_yaoqianshutishipage);
		
		rootLayout = (RelativeLayout)findViewById(R.id.root_yaoqianshutishipage);
		
		closeButton = (LinearLayout)findViewById(R.id.guanbi_yaoqianshutishipage);
		closeButton.setOnClickListener(this);
		
		TextView activetedText = (TextView)findViewById(R.id.dengdai_yaoqianshutishipage);
		
		ImageView shangImageView = (ImageView)findViewById(R.id.shang_yaoqianshutishipage);
		ImageView xiaImageView = (ImageView)findViewById(R.id.xia_yaoqianshutishipage);
		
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
	}
	
	/**
	 * Back does nothing, which leaves the close control as the only exit.
	 */
	@Override
	public void onBackPressed()
	{
		
	}
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.guanbi_yaoqianshutishipage:
			{
				// Hiding the root before finishing keeps nothing on screen while the finish runs.
				rootLayout.setVisibility(View.INVISIBLE);
				
				this.finish();
				
				PageRouter.getInstance().checkAllowed(zhuanpan.class.getName());
				
				// Marks the tip page as watched and leaves the close button as that dialog's way out.
				yaoqianshujiangli.instance.tipWatched = true;
				// yaoqianshujiangli.instance must be set here, as its fields are changed without a
				// null check.
				yaoqianshujiangli.instance.tipPageButton.setVisibility(View.GONE);
				yaoqianshujiangli.instance.closeButton.setVisibility(View.VISIBLE);
				
				break;
			}
		}
		
	}
	
    @Override
    public void onResume()
    {
        super.onResume();
        
        MainActivity.currentActivity = this;
        
        // pausedTime is non-null only when this page stayed current 300 ms after pausing; a false
        // checkSplashOnResume skips one check and is set back to true.
        if(pausedTime != null && MainActivity.checkSplashOnResume)
        {
        	if(MainActivity.appConfig.mode!=null&&MainActivity.appConfig.mode.equals("0"))
        	{
	            resumeTime = new Date();
	
	            // A 20 s pause reaches the limit and opens splashADActivity, while 19 s does not;
	            // pausedTime is then cleared.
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
    }

    @Override
    public void onPause()
    {
        super.onPause();
        
        // Waits 300 ms so that another page's onResume can take over currentActivity before the
        // check.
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
    public void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms timer so its thread does not outlive the page.
        timer.cancel();
    }
}
