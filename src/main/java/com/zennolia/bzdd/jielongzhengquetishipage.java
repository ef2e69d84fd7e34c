/*
 * Shows a full-width, content-height window dimmed to 0.85 whose only handled control is guanbi.
 * onCreate runs PageRouter.checkAllowed with the chengyu class name, and closing runs it again.
 * Closing also marks jielongzhengque's tip as watched and swaps that page's buttons so guanbi
 * shows. onPause and onResume keep the same lastVisitTime rule as the other pages, starting
 * splashADActivity after 20 seconds or more away in mode "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class jielongzhengquetishipage extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate and never cleared. The timer task and onResume use it as their context, and
     * onPause compares it with MainActivity.currentActivity.
     */
    public static jielongzhengquetishipage instance=null;

    public Date lastVisitTime;
    public Date enterTime;
    public RelativeLayout root;


    public LinearLayout adcontent,guanbi;

    public Timer timer = new Timer();



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        jielongzhengquetishipage.this.setContentView(R.layout.jielongzhengquetishipage);

        //缩小未全屏
        jielongzhengquetishipage.this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        jielongzhengquetishipage.this.getWindow().setDimAmount(0.85f);

        instance= this;


        adcontent = (LinearLayout)findViewById(R.id.adcontent_jielongzhengquetishipage);
        root = (RelativeLayout)findViewById(R.id.root_jielongzhengquetishipage);

        guanbi=(LinearLayout)findViewById(R.id.guanbi_jielongzhengquetishipage);
        guanbi.setOnClickListener(this);

        GameFlowState.getInstance();
        // Called here and again on close, each time with the fully qualified name that getName
        // returns for chengyu.
        PageRouter.getInstance().checkAllowed(chengyu.class.getName());


        // Fires at once and then every 100 ms until onDestroy cancels the timer.
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                instance.runOnUiThread(new Runnable() {
                    public void run() {
                        root rootInstance = com.zennolia.bzdd.root.instance;
                    }
                });
            }
        }, 0,100);

    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity=this;

        if ((lastVisitTime!=null) &&MainActivity.splashAllowed) {
            if (MainActivity.settings.mode!=null&& MainActivity.settings.mode.equals("0")){

                enterTime=new Date();
                int elapsed= AppUtils.getInstance().secondsBetween(lastVisitTime,enterTime);
                if (elapsed>=20){
                    Intent intent=new Intent(instance,splashADActivity.class);
                    instance.startActivity(intent);
                }
                lastVisitTime=null;
            }
        }
        else{
            MainActivity.splashAllowed=true;
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.guanbi_jielongzhengquetishipage){
            // root is hidden first, then finish is requested, then the router check runs. The
            // lines after finish still execute because finish does not return early.
            root.setVisibility(View.INVISIBLE);
            finish();
            PageRouter page=PageRouter.getInstance();
            page.checkAllowed(chengyu.class.getName());


            // jielongzhengque.instance must be non-null. Its buttons are switched directly
            // because showTipPageButton there was fixed in onCreate.
            jielongzhengque.instance.tipWatched=true;
            jielongzhengque.instance.kantishiyemian.setVisibility(View.GONE);
            jielongzhengque.instance.guanbi.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onPause(){
        super.onPause();
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (MainActivity.currentActivity==instance){
                    lastVisitTime=new Date();
                }
                else {
                    lastVisitTime=null;
                }

            }
        }, 300);

    }

    /**
     * Empty, so the back key leaves the page open and guanbi is the only way out in this class.
     */
    @Override
    public void onBackPressed() {
        //Not quit
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
