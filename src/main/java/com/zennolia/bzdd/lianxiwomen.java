/*
 * Shows a page laid out under the status bar, with business and service contact text from
 * MainActivity.contactInfo and a version line built through AppUtils. onCreate sets the window
 * flags, pushes positionLayout down by the status bar height and hides the company block. Clicks
 * go back or open fuwuxieyi or yinsizhengce. onPause and onResume share lastVisitTime through
 * MainActivity.currentActivity and MainActivity.splashAllowed to start splashADActivity after at
 * least 20 seconds away in mode "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class lianxiwomen extends Activity implements View.OnClickListener{



    /**
     * Set in onCreate and used as the Context for intents and AppUtils calls. onPause compares it
     * with MainActivity.currentActivity.
     */
    public static lianxiwomen currentInstance=null;


    public Date lastVisitTime,enterTime;
    public LinearLayout positionLayout,company,back;
    public TextView version,servicefuwuxieyi,yinsizhengce,shangwu,lianxi;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_LAYOUT_IN_SCREEN and FLAG_LAYOUT_NO_LIMITS let the window extend under the status
        // bar, which is why positionLayout later gets a top margin.
        lianxiwomen.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        lianxiwomen.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        lianxiwomen.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        lianxiwomen.this.setContentView(R.layout.lianxiwomen);

        currentInstance=this;

        // setSystemUiVisibility replaces the whole flag set, so SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // overrides the SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // set earlier.
        lianxiwomen.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        company=(LinearLayout)findViewById(R.id.gongsiinfo_lianxiwomen);
        version=(TextView)findViewById(R.id.versioninfo_lianxiwomen);

        shangwu=(TextView)findViewById(R.id.shangwu_lianxiwomen);
        shangwu.setText(MainActivity.contactInfo.businessContact);
        lianxi=(TextView)findViewById(R.id.lianxi_lianxiwomen);
        lianxi.setText(MainActivity.contactInfo.serviceContact);

        back=(LinearLayout)findViewById(R.id.back_lianxiwomen);
        back.setOnClickListener(this);

        positionLayout=(LinearLayout)findViewById(R.id.tiaozhengweizhi_lianxiwomen);
        servicefuwuxieyi=(TextView)findViewById(R.id.fuwuxieyi_lianxiwomen);
        servicefuwuxieyi.setOnClickListener(this);
        yinsizhengce=(TextView)findViewById(R.id.yinsizhengce_lianxiwomen);
        yinsizhengce.setOnClickListener(this);

        //adjust position
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int statusBarHeight= AppUtils.getInstance().getStatusBarHeight(currentInstance);
        params.setMargins(0,statusBarHeight,0,0);
        positionLayout.setLayoutParams(params);
        String versionName= AppUtils.getInstance().getVersionName(currentInstance);
        Integer versionCode= AppUtils.getInstance().getVersionCode(currentInstance);
        // With versionName "1.2" and versionCode 5 this shows "version:1.2_5_lgceshibanben". A
        // null name or code is printed as "null" by string concatenation.
        version.setText("version:"+versionName+"_"+versionCode+"_"+"lgceshibanben");

        company.setVisibility(View.GONE);



    }
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity=this;

        // A gap of 20 or more seconds in mode "0" starts splashADActivity, and lastVisitTime is
        // then cleared whatever the gap. If lastVisitTime is null or splashAllowed is false,
        // splashAllowed becomes true instead.
        if ((lastVisitTime!=null) && MainActivity.splashAllowed) {
            if (MainActivity.settings.mode!=null&& MainActivity.settings.mode.equals("0")){

                enterTime=new Date();
                int elapsed= AppUtils.getInstance().secondsBetween(lastVisitTime,enterTime);
                if (elapsed>=20){
                    Intent intent=new Intent(currentInstance,splashADActivity.class);
                    currentInstance.startActivity(intent);
                }
                lastVisitTime=null;
            }
        }
        else{
            MainActivity.splashAllowed=true;
        }

    }
    @Override
    public void onPause(){
        super.onPause();
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // After 300 ms, the time is recorded only if no other activity has replaced
                // MainActivity.currentActivity; otherwise it is cleared so onResume skips the
                // check.
                if (MainActivity.currentActivity==lianxiwomen.currentInstance){
                    lastVisitTime=new Date();
                }
                else {
                    lastVisitTime=null;
                }

            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.back_lianxiwomen:
                // Goes through the default back handling, which finishes the activity because this
                // class does not override onBackPressed.
                onBackPressed();
                break;
            case R.id.fuwuxieyi_lianxiwomen:
                intent= new Intent(currentInstance, fuwuxieyi.class);
                currentInstance.startActivity(intent);
                break;
            case R.id.yinsizhengce_lianxiwomen:
                intent= new Intent(currentInstance, yinsizhengce.class);
                currentInstance.startActivity(intent);
                break;
            default:break;
        }


    }
}
