/*
 * Shows a dimmed reward dialog whose text comes from the "info" extra, and decides 1 s after
 * creation which exit it offers. In mode "0", a random roll against trialRate may show only the
 * tip page button; otherwise the close button appears. Leaving through dismiss hands control back
 * to yaoqianshu by re-registering its shake sensor and making its manual shake button clickable
 * again. The double button opens guanggaopage with the coin amount and leaves this dialog open.
 * The static instance lets yaoqianshutishipage reach this dialog and swap its buttons. onPause and
 * onResume share MainActivity.currentActivity and checkSplashOnResume with the other dialogs, so
 * that a long absence in mode "0" opens splashADActivity.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class yaoqianshujiangli	extends			Activity
								implements		View.OnClickListener,
												View.OnTouchListener
{
	
	public LinearLayout adContent;
	
	public TextView continueButton;
	public TextView doubleButton;
	public TextView infoText;
	public TextView tipPageButton;
	
	public RelativeLayout rootLayout;
	public RelativeLayout loadingLayout;
	
	public ImageView closeButton;
	
	/**
	 * pausedTime is set by the delayed check in onPause and is read and cleared by onResume;
	 * resumeTime only holds the moment used in that comparison.
	 */
	public Date pausedTime;
	public Date resumeTime;
	
	/**
	 * Set in onCreate and not cleared here, so it points at the latest dialog; yaoqianshutishipage
	 * reads tipWatched, tipPageButton and closeButton through it.
	 */
	public static yaoqianshujiangli instance;
	
	/**
	 * Set to true by yaoqianshutishipage when it closes, together with hiding the tip page button and
	 * showing the close button here.
	 */
	public Boolean tipWatched = false;
	public Boolean showTipPageButton = false;
	
	/**
	 * Runs a task every 100 ms from onCreate until onDestroy cancels it.
	 */
	public Timer timer=new Timer();
	
	/**
	 * Back is swallowed. The only exits are the close and tip page buttons, which both call dismiss,
	 * and the double button, which opens guanggaopage.
	 */
	@Override
	public void onBackPressed()
	{
		
	}
	
	/**
	 * Hides both layouts before finishing so the dialog disappears at once, then gives the shake
	 * controls back to yaoqianshu; yaoqianshu.instance must be set, since its fields are used
	 * directly.
	 */
	public void dismiss()
	{
		loadingLayout.setVisibility(View.INVISIBLE);
		rootLayout.setVisibility(View.INVISIBLE);
		
		this.finish();
		
		yaoqianshu.instance.shakeDetector.registerSensor();
		yaoqianshu.instance.manualShakeButton.setClickable(true);
		Objects.requireNonNull(yaoqianshu.instance);
		
		PageRouter.getInstance().checkAllowed(yaoqianshujiangli.class.getName());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaoqianshujiangli);

		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.getWindow().setDimAmount(0.85F);
		
		instance = this;
		
		adContent = (LinearLayout)findViewById(R.id.adcontent_yaoqianshujiangli);
		
		tipPageButton = (TextView)findViewById(R.id.kantishiyemian_yaoqianshujiangli);
		tipPageButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		String infoStr = intent.getStringExtra("info");
		
		continueButton = (TextView)findViewById(R.id.jixu_yaoqianshujiangli);
		continueButton.setOnClickListener(this);
		
		doubleButton = (TextView)findViewById(R.id.fanbei_yaoqianshujiangli);
		doubleButton.setOnClickListener(this);
		
		infoText = (TextView)findViewById(R.id.info_yaoqianshujiangli);
		infoText.setText(infoStr);
		
		rootLayout = (RelativeLayout)findViewById(R.id.root_yaoqianshujiangli);
		
		loadingLayout = (RelativeLayout)findViewById(R.id.loading_yaoqianshujiangli);
		
		closeButton = (ImageView)findViewById(R.id.guanbi_yaoqianshujiangli);
		closeButton.setOnClickListener(this);
		
		// Needs all of: tip not yet watched, a roll from randomInRange(1, 100) below
		// appConfig.trialRate, and mode "0". With trialRate 30, a roll of 12 qualifies and 45 does
		// not. The null test comes before equals, so a null mode gives false instead of throwing.
		showTipPageButton = !tipWatched && AppUtils.getInstance().randomInRange(1, 100)<MainActivity.appConfig.trialRate && MainActivity.appConfig.mode!=null&& MainActivity.appConfig.mode.equals("0");
		// After 1 s the continue button always goes away. A null mode leaves the tip page and close
		// buttons as the layout set them. In mode "0" with showTipPageButton, the close button is hidden,
		// so the tip page button is the only way out.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				continueButton.setVisibility(View.GONE);
				
				if(MainActivity.appConfig.mode==null)
				{
					return;
				}
				
				if(MainActivity.appConfig.mode.equals("0"))
				{
					if(showTipPageButton)
					{
						tipPageButton.setVisibility(View.VISIBLE);
						closeButton.setVisibility(View.GONE);
						return;
					}
					
					tipPageButton.setVisibility(View.GONE);
				}

				closeButton.setVisibility(View.VISIBLE);
			}
		}, 1000);
		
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
	    
		// Starts at once and repeats every 100 ms on the timer's own thread, which is why the task
		// hops to the UI thread before touching anything.
		timer.schedule(timerTask, 0, 100);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		view.getId();
		
		return false;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// onPause compares against this 300 ms later, to tell a move to another page that also
		// sets currentActivity from a pause with no such page.
		MainActivity.currentActivity = this;
		
		// Points the shared loading view at this dialog's loading layout while it is in front.
		MainActivity.loadingView = loadingLayout;
		
		// pausedTime is non-null only when this dialog was still current 300 ms after pausing; a
		// false checkSplashOnResume skips one check and is set back to true.
		if(pausedTime != null && MainActivity.checkSplashOnResume)
		{
			if(MainActivity.appConfig.mode!=null&&MainActivity.appConfig.mode.equals("0"))
			{
				resumeTime = new Date();
				
				// A pause of 25 s gives 25, which meets the 20 s limit and opens splashADActivity,
				// while 15 s does not; pausedTime is cleared either way so the same pause is not
				// counted twice.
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
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.fanbei_yaoqianshujiangli:
		{
			// Opens guanggaopage without finishing this dialog, so the dialog stays beneath the
			// new page.
			Intent intent = new Intent(instance, guanggaopage.class);
			intent.putExtra("info", "yaoqianshu");
		    // substring(1, 3) takes the characters at index 1 and 2, so a text starting "A35"
		    // passes "35"; a text shorter than three characters throws
		    // StringIndexOutOfBoundsException.
		    String jinbiText = infoText.getText().toString();
			// the coin amount sits at characters 1-2 of the info text
			intent.putExtra("jinbi", jinbiText.substring(1, 3));
			instance.startActivity(intent);
		    break;
		}
		// Both buttons go through dismiss, so either exit restores yaoqianshu the same way.
		case R.id.guanbi_yaoqianshujiangli:
		case R.id.kantishiyemian_yaoqianshujiangli:
		{
			dismiss();
			break;
		}
		}
		
	}
	
    @Override
    public void onPause()
    {
        super.onPause();

        // The 300 ms wait gives a page opened from here time to run its onResume and replace
        // currentActivity; the pause only counts if this dialog is still current.
        new Handler().postDelayed(new Runnable()
        {
        	
            public void run()
            {
                if(MainActivity.currentActivity == yaoqianshujiangli.instance)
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
        // Stops the 100 ms timer; without this its thread keeps firing after the dialog is gone.
        timer.cancel();
    }

}
