/*
 * Shows a dimmed dialog titled by the "info" extra, with a confirm button that starts unclickable.
 * Five tasks are posted at 1 s steps from 1 to 5 s, each given this activity; the last also gets
 * the "quedinginfo" extra. Unlike the other dialogs, back is not swallowed: it hides the root
 * layout and finishes, and the confirm button goes through the same onBackPressed. Pause and
 * resume follow the shared 300 ms check and the 20 s splash rule in mode "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.main.ConfirmTextTask;
import app.common.main.CountdownTextTask1s;
import app.common.main.CountdownTextTask2s;
import app.ui.CountdownTextTask3s;
import app.ui.CountdownTextTask4s;
import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class yingxiaoshuoming	extends			Activity
								implements 		View.OnClickListener,
												OnTouchListener
{

	public LinearLayout rootLayout;
	
	public TextView confirmButton;
	
	public TextView titleText;
	
	public Date pausedTime;
	public Date resumeTime;
	
	public static yingxiaoshuoming instance;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yingxiaoshuoming);
		
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.getWindow().setDimAmount(0.85F);
		
		instance = this;
		
		rootLayout = (LinearLayout)findViewById(R.id.root_yingxiaoshuoming);
		
		confirmButton = (TextView)findViewById(R.id.queding_yingxiaoshuoming);
		confirmButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so this call must follow it to leave the
		// button unclickable.
		confirmButton.setClickable(false);
		
		titleText = (TextView)findViewById(R.id.title_yingxiaoshuoming);
		
		Intent intent = getIntent();
		String info = intent.getStringExtra("info");
		String quedingInfo = intent.getStringExtra("quedinginfo");
		
		titleText.setText(info);
		
		confirmButton = (TextView)findViewById(R.id.queding_yingxiaoshuoming);
		
        // Each Handler is built on the UI thread and posts to its looper, so the tasks run about
        // 1, 2, 3, 4 and 5 s after creation, in that order.
        new Handler().postDelayed(new CountdownTextTask4s(this), 1000);
        new Handler().postDelayed(new CountdownTextTask3s(this), 2000);
		
		new Handler().postDelayed(new CountdownTextTask2s(this), 3000);
		
		new Handler().postDelayed(new CountdownTextTask1s(this), 4000);
		
		// The last task receives quedinginfo, which is null when the extra is missing.
		new Handler().postDelayed(new ConfirmTextTask(this, quedingInfo), 5000);
	}
	
	@Override
	public void onBackPressed()
	{
		// Hiding the root first keeps the content from staying visible while the base method
		// finishes the activity.
		rootLayout.setVisibility(View.INVISIBLE);
		
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.queding_yingxiaoshuoming:
			{
				// Going through onBackPressed gives the button and the back key the same exit.
				onBackPressed();
				
				break;
			}
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch(view.getId())
		{
			case R.id.queding_yingxiaoshuoming:
		{
			break;
		}
		}
		
		return false;
	}
	
    @Override
    public void onResume()
    {
        super.onResume();
        
        MainActivity.currentActivity = this;
        
        // pausedTime is set only when this page stayed current 300 ms after pausing; a false
        // checkSplashOnResume skips one check and is set back to true.
        if(pausedTime != null && MainActivity.checkSplashOnResume)
        {
        	if(MainActivity.appConfig.mode!=null&&MainActivity.appConfig.mode.equals("0"))
        	{
	            resumeTime = new Date();
	
	            // A 20 s pause meets the limit and opens splashADActivity; pausedTime is cleared
	            // afterwards.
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
        
        // The 300 ms wait lets another page's onResume replace currentActivity before the check.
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
}
