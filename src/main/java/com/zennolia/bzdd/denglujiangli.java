/*
 * Shows a dimmed dialog-style reward page that announces the amount passed in the "info" extra and
 * offers three exits: a task button, a double-reward button and a close button. onCreate wires the
 * views and, after one second, enables the task button, labels it with the first task whose count
 * in MainActivity.gameData is above zero, and reveals the close button. onClick sends the user to
 * that same task or to the ad flow chosen by MainActivity.adConfig.mode. onPause and onResume
 * together measure how long the app was away and open splashADActivity after 20 seconds or more.
 * onDestroy stops the repeating timer started in onCreate.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class denglujiangli extends Activity implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Assigned in onCreate and used as the Context for launching activities from click handlers
     * and as the UI-thread target for the timer task; nothing here clears it after finish.
     */
    public static denglujiangli instance = null;
    public ImageView danzhueventView,closeButton;
    public TextView gorenwuButton,fanbeiButton,infoText;
    public RelativeLayout rootLayout,loadingLayout;
    public LinearLayout adContentLayout;
    /**
     * Created with each instance, scheduled once in onCreate and cancelled in onDestroy, so its
     * task never outlives this page.
     */
    public Timer timer=new Timer();
    /**
     * pauseTime is written by the delayed check in onPause and read and cleared by onResume;
     * resumeTime only holds the moment of the matching resume.
     */
    public Date pauseTime,resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.denglujiangli);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setDimAmount(0.85f);
        instance = this;

        adContentLayout = (LinearLayout) findViewById(R.id.adcontent_denglujiangli);

        // getStringExtra returns null when the extra is absent, and string concatenation then
        // shows "+null" in the label below.
        String info = this.getIntent().getStringExtra("info");


        danzhueventView = (ImageView) findViewById(R.id.danzhuevent_denglujiangli);
        danzhueventView.setOnClickListener(this);


        gorenwuButton = (TextView) findViewById(R.id.gorenwu_denglujiangli);
        gorenwuButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the disable must come after it; the
        // delayed runnable below re-enables the button after one second.
        gorenwuButton.setClickable(false);


        fanbeiButton=(TextView)findViewById(R.id.fanbei_denglujiangli);
        fanbeiButton.setOnClickListener(this);

        infoText = (TextView) findViewById(R.id.info_denglujiangli);
        infoText.setText("+"+info+" 黄金豆");

        rootLayout = (RelativeLayout) findViewById(R.id.root_denglujiangli);
        loadingLayout= (RelativeLayout) findViewById(R.id.loading_denglujiangli);



        closeButton = (ImageView) findViewById(R.id.guanbi_denglujiangli);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.INVISIBLE);

        final Handler handler = new Handler();
        // Picks the label with the same priority order that onClick uses (zajindanCount,
        // yaoqianshuCount, zhuanpanCount, chengyuCount), so the label always names the page the
        // click opens. For example, counts 0, 2, 5, 1 give the yaoqianshu label and a click opens
        // yaoqianshu.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                gorenwuButton.setClickable(true);
                if(MainActivity.gameData.zajindanCount>0){
                    gorenwuButton.setText("砸金蛋");
                }
                else{
                    if(MainActivity.gameData.yaoqianshuCount>0){
                        gorenwuButton.setText("摇钱树");
                    }
                    else {

                        if(MainActivity.gameData.zhuanpanCount>0){
                            gorenwuButton.setText("大转盘");
                        }
                        else {

                            if(MainActivity.gameData.chengyuCount>0){
                                gorenwuButton.setText("猜成语");
                            }
                            else {
                                gorenwuButton.setText("做活动");
                            }

                        }

                    }
                }


                // The close button appears together with the enabled task button, so the page
                // can't be closed during its first second.
                closeButton.setVisibility(View.VISIBLE);

            }
        };
        //1秒后启用按钮并显示关闭按钮
        handler.postDelayed(runnable, 1000);



        //立即开始，每隔100毫秒执行一次
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the work is moved to
                // the UI thread through the static instance.
                denglujiangli.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        root current = root.instance;
                    }
                });
            }
        }, 0,100);

    }




    /**
     * Only the close, task and double-reward buttons have cases; a click on danzhueventView
     * matches no case and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi_denglujiangli :

                // Close hides the layouts and finishes; no reward request is made on this path.
                dismissPage();



                break;
            case R.id.gorenwu_denglujiangli :
                // The first task with a positive count wins; later counts are checked only when
                // every earlier one is zero.
                if(MainActivity.gameData.zajindanCount>0){

                    Intent intent = new Intent(instance, zajindan.class);
                    instance.startActivity(intent);

                    // The yule click is posted 500 ms after starting the task activity. The
                    // runnable goes through root.instance rather than this page, so it still works
                    // after dismissPage below has finished this activity.
                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick();
                        }
                    };
                    handler.postDelayed(runnable, 500);
                }
                else{
                    if(MainActivity.gameData.yaoqianshuCount>0){

                        Intent intent = new Intent(instance, yaoqianshu.class);
                        instance.startActivity(intent);

                        final Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                root.instance.yule.callOnClick();
                            }
                        };
                        handler.postDelayed(runnable, 500);

                    }
                    else {
                        if(MainActivity.gameData.zhuanpanCount>0){
                            Intent intent = new Intent(instance, zhuanpan.class);
                            instance.startActivity(intent);

                            final Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    root.instance.yule.callOnClick();
                                }
                            };
                            handler.postDelayed(runnable, 500);
                        }else{
                            if(MainActivity.gameData.chengyuCount>0){
                                Intent intent = new Intent(instance, chengyu.class);
                                instance.startActivity(intent);

                                final Handler handler = new Handler();
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        root.instance.yule.callOnClick();
                                    }
                                };
                                handler.postDelayed(runnable, 500);
                            }
                            else{
                                // With every task count at zero there is no page to open, so the
                                // yule click runs immediately instead of after a delay.
                                root.instance.yule.callOnClick();
                            }
                        }

                    }

                }
                // Runs after whichever branch was taken, so the page always closes once the task
                // button is used.
                dismissPage();
                break;
            case R.id.fanbei_denglujiangli:

                // Mode "1" opens guanggaopage, tagged with this page's name as the reward type; a
                // null mode or any value other than "0", "1" or "2" makes the button do nothing.
                if(MainActivity.adConfig.mode!=null && MainActivity.adConfig.mode.equals("1")){
                    Intent intent = new Intent(instance, guanggaopage.class);
                    intent.putExtra("info","denglujiangli");

                    // Takes exactly the two characters after the leading "+". With info "50" the
                    // label is "+50 黄金豆" and jinbi is "50".
                    intent.putExtra("jinbi",infoText.getText().toString().substring(1,3));
                    instance.startActivity(intent);
                }else {
                    if(MainActivity.adConfig.mode!=null && MainActivity.adConfig.mode.equals("2")){
                        //跳转toast
                        AppUtils.getInstance().showToast(instance,"当前暂无奖励信息!");
                    }else {
                        if(MainActivity.adConfig.mode!=null && MainActivity.adConfig.mode.equals("0")){
                            // Mode "0" shows the loading overlay and starts polling under this
                            // page's tag; onResume registered loadingLayout as
                            // MainActivity.loadingView so code outside this file can reach it.
                            loadingLayout.setVisibility(View.VISIBLE);
                            AppUtils.getInstance().startPolling("denglujiangliAD");


                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering this page as current is what the delayed check in onPause compares against
        // to decide whether the app really left.
        MainActivity.currentActivity=this;
        MainActivity.loadingView=loadingLayout;

        // The splash check needs a recorded pause, the global switch on and ad mode "0"; otherwise
        // the method falls through and turns the switch on.
        if(pauseTime!=null && MainActivity.splashCheckEnabled){
            if(MainActivity.adConfig.mode!=null && MainActivity.adConfig.mode.equals("0")) {
                resumeTime = new Date();
                //离开本页达到20后返回时显示开屏页
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    //需要跳转了


                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);


                }
                // Clearing pauseTime stops the next resume from counting the same absence again.
                // Example: a pause 25 seconds before this resume gives 25 >= 20 and opens the
                // splash page, then the field resets.
                pauseTime = null;
                // Returning early skips the line below, so a resume that ran the splash check
                // never sets splashCheckEnabled itself.
                return;
            }
        }
        // Any other resume, including the first one after onCreate when pauseTime is still null,
        // turns the global splash check on.
        MainActivity.splashCheckEnabled=true;



    }

    /**
     * Left empty so the back key can't dismiss the page; only the close button and the task button
     * leave it.
     */
    @Override public void onBackPressed(){

    }

    @Override public void onPause(){
        super.onPause();

        // Waits 300 ms so that another activity's onResume has time to set
        // MainActivity.currentActivity. If it still points here, the app left to something outside
        // these pages and the time is recorded; otherwise pauseTime is cleared.
        final Handler handler2 = new Handler();
        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {

                if(MainActivity.currentActivity == instance){
                    pauseTime=new Date();
                }
                else {
                    pauseTime=null;
                }
            }
        };
        //300毫秒后判断当前页面是否仍是本页
        handler2.postDelayed(runnable2, 300);


    }

    /**
     * Hides both layouts before finish so nothing stays visible while the window closes.
     */
    public void dismissPage(){
        loadingLayout.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        finish();
    }




    /**
     * Always returns false, so touch events are never consumed and normal click handling
     * continues.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            default :
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling is needed because the Timer thread keeps running its task every 100 ms until
        // told to stop.
        timer.cancel();
    }

}
