/*
 * Shows a full-width, content-height window over a background dimmed to 0.85, with the text passed
 * in the "info" extra. onCreate decides once whether kantishiyemian may appear. One second later a
 * posted runnable hides jixu and shows either kantishiyemian or guanbi. Clicking fanbei opens
 * guanggaopage with an amount cut from the shown text, while guanbi and kantishiyemian both end
 * the page through finishWithResult. onPause and onResume share lastVisitTime,
 * MainActivity.currentActivity and MainActivity.splashAllowed to start splashADActivity after a
 * long enough absence in mode "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class jielongzhengque extends Activity implements View.OnClickListener,View.OnTouchListener {

    /**
     * Set to the newest instance in onCreate and never cleared. The timer task, onResume, onClick
     * and jielongzhengquetishipage all reach the page through it.
     */
    public static jielongzhengque instance=null;

    //ad
    public RelativeLayout rootLayout;
    public LinearLayout adcontent;


    /**
     * Read only once, when showTipPageButton is computed in onCreate. Setting it later does not recompute
     * showTipPageButton.
     */
    public Boolean tipWatched=false;

    public RelativeLayout loadingLayout;


    /**
     * Fixed in onCreate and read by the one-second runnable to choose between kantishiyemian and
     * guanbi.
     */
    public Boolean showTipPageButton=false;

    public Timer timer = new Timer();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        jielongzhengque.this.setContentView(R.layout.jielongzhengque);

        //缩小未全屏
        jielongzhengque.this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        jielongzhengque.this.getWindow().setDimAmount(0.85f);

        instance= this;


        adcontent = (LinearLayout)findViewById(R.id.adcontent_jielongzhengque);
        kantishiyemian = (TextView)findViewById(R.id.kantishiyemian_jielongzhengque);
        kantishiyemian.setOnClickListener(this);


        Intent intent=getIntent();
        String info=intent.getStringExtra("info");
        danzhuevent = (ImageView)findViewById(R.id.danzhuevent_jielongzhengque);
        danzhuevent.setOnClickListener(this);

        jixu = (TextView)findViewById(R.id.jixu_jielongzhengque);
        jixu.setOnClickListener(this);

        fanbei = (TextView)findViewById(R.id.fanbei_jielongzhengque);
        fanbei.setOnClickListener(this);
        fanbeitext = (TextView)findViewById(R.id.info_jielongzhengque);
        fanbeitext.setText(info);

        rootLayout=(RelativeLayout)findViewById(R.id.root_jielongzhengque);

        loadingLayout=(RelativeLayout)findViewById(R.id.loading_jielongzhengque);

        guanbi = (ImageView)findViewById(R.id.guanbi_jielongzhengque);
        guanbi.setOnClickListener(this);

        // Shown only when the tip page is not yet watched, the draw is below adRate, and mode is "0". With
        // adRate 30, a draw of 29 shows it and 30 does not. mode is null-checked before equals to
        // avoid a NullPointerException.
        showTipPageButton=!tipWatched&&AppUtils.getInstance().randomInRange(1,100)< MainActivity.settings.adRate&&MainActivity.settings.mode!=null&& MainActivity.settings.mode.equals("0");


        // After one second, jixu is hidden. In mode "0", either the watch button or the close
        // button is shown, depending on showTipPageButton. A null mode leaves both as laid out, and any other
        // mode shows close.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                jixu.setVisibility(View.GONE);

                if (MainActivity.settings.mode==null
                        ||MainActivity.settings.mode.equals("0")
                ){
                    if (MainActivity.settings.mode!=null&& MainActivity.settings.mode.equals("0")){
                        if (showTipPageButton){
                            kantishiyemian.setVisibility(View.VISIBLE);
                            guanbi.setVisibility(View.GONE);
                        }
                        else {
                            kantishiyemian.setVisibility(View.GONE);
                            guanbi.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    guanbi.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

        // Fires at once and then every 100 ms on the timer's thread, posting to the UI thread,
        // until onDestroy cancels the timer.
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

    /**
     * Hides both layouts, asks chengyujielong.instance for a puzzle, finishes, then runs the
     * router check. chengyujielong.instance must be non-null, or this throws before finish is
     * reached. The steps after finish still run, because finish only requests closing.
     */
    public void finishWithResult() {
        loadingLayout.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);

        chengyujielong.instance.requestPuzzle();
        jielongzhengque.this.finish();
        PageRouter.getInstance().checkAllowed("chengyujielongjieguo");



    }

    /**
     * lastVisitTime is set 300 ms after a pause only if no other activity has taken
     * MainActivity.currentActivity meanwhile. It is cleared once onResume uses it in mode "0".
     */
    public Date lastVisitTime;
    public Date enterTime;
    public TextView jixu,fanbei,fanbeitext,kantishiyemian;
    public ImageView guanbi,danzhuevent;

    /**
     * Registers this page as MainActivity.currentActivity, which onPause's delayed check compares
     * against. With lastVisitTime set, splashAllowed true and mode "0", a gap of at least 20
     * seconds starts splashADActivity: resumed 25 seconds after the recorded pause launches it, 19
     * does not. If lastVisitTime is null or splashAllowed is false, splashAllowed is set to true
     * instead. In any other mode lastVisitTime is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity=this;
        MainActivity.currentLoading=loadingLayout;

        if ((lastVisitTime!=null) && MainActivity.splashAllowed) {
            if (MainActivity.settings.mode!=null&& MainActivity.settings.mode.equals("0")) {
                enterTime = new Date();
                int elapsed= AppUtils.getInstance().secondsBetween(lastVisitTime, enterTime);
                if (elapsed >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                lastVisitTime = null;
            }
        }
        else{
            MainActivity.splashAllowed=true;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // The 300 ms delay lets another activity's onResume replace MainActivity.currentActivity
        // first. Only if it still points here is the time kept for the next onResume.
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
     * Left empty, so the back key never closes the page; in this class it ends only through
     * finishWithResult.
     */
    @Override
    public void onBackPressed() {
        //Do not quit
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        return false;
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.fanbei_jielongzhengque){
            Intent intent = new Intent(instance, guanggaopage.class);
            intent.putExtra("info", "chengyujielongAD");
            // Sends the second and third characters of the shown text, so "+30x" gives "30". Text
            // shorter than three characters makes substring throw StringIndexOutOfBoundsException.
            intent.putExtra("jinbi", fanbeitext.getText().toString().substring(1,3));
            instance.startActivity(intent);

        }

        else if (id==R.id.guanbi_jielongzhengque|| id==R.id.kantishiyemian_jielongzhengque){
            finishWithResult();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

}
