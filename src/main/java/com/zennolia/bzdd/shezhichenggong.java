/*
 * A dimmed dialog-style success prompt. One second after it opens, the waiting text is hidden and
 * the close button is shown; when MainActivity.adConfig.adMode is "1" or "2", both arrows are
 * shown as well. The confirm button opens the first task page whose count in
 * MainActivity.taskCounts is above zero, later clicks root.instance.yule, and then dismisses the
 * dialog. onPause and onResume share pausedAt, MainActivity.currentActivity and
 * MainActivity.returnAdEnabled so that, in ad mode "0", coming back after 20 seconds or more away
 * starts splashADActivity. A 100 ms timer runs from onCreate until onDestroy cancels it.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.Timer;
import java.util.TimerTask;

public class shezhichenggong extends Activity implements OnClickListener{
    public TextView loadingText;//登录中
    public ImageView upArrow;//箭头
    public ImageView downArrow;//箭头
    public ImageView closeButton;//关闭按钮
    /**
     * Set in onCreate and used as the context for intents and by the timer task and the onPause
     * check; this class never clears it, so it keeps the most recently created instance.
     */
    public static shezhichenggong instance = null;
    public RelativeLayout rootLayout;//主体
    public LinearLayout adContainer;
    public Date resumedAt;//返回本页面的时间
    /**
     * Written by the delayed check in onPause and read, then cleared, by onResume; null means the
     * last pause is not to be timed.
     */
    public Date pausedAt;//离开本页面的时间
    /**
     * Created with the activity and cancelled in onDestroy, which also stops its 100 ms task.
     */
    public Timer timer = new Timer();
    public TextView confirmButton;//确定按钮
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shezhichenggong);
        // Full width with height fitted to content, and a 0.85 dim amount for what lies behind the
        // window.
        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.getWindow().setDimAmount(0.85f);
        // Assigned before the delayed runnable and the timer task are scheduled, since both reach
        // views or the UI thread through it.
        instance = this;
        //adview
        adContainer = (LinearLayout) findViewById(R.id.adcontent_shezhichenggong);
        //确定设置
        confirmButton = (TextView) findViewById(R.id.quedingshezhi_shezhichenggong);
        // The confirm and close buttons share onClick and are told apart there by view id.
        confirmButton.setOnClickListener(this);
        //weizhi
        rootLayout = (RelativeLayout) findViewById(R.id.root_shezhichenggong);
        //guanbi
        closeButton = (ImageView) findViewById(R.id.guanbi_shezhichenggong);
        closeButton.setOnClickListener(this);
        //dengdai
        loadingText =  (TextView) findViewById(R.id.dengdai_shezhichenggong);
        //shang
        upArrow = (ImageView) findViewById(R.id.shang_shezhichenggong);
        //xia
        downArrow =  (ImageView) findViewById(R.id.xia_shezhichenggong);
        // Until this runs, the close button is hidden and onBackPressed does nothing, so for the
        // first 1000 ms the dialog cannot be left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                //广告模式为"1"或"2"时同时显示箭头
                String adMode = MainActivity.adConfig.adMode;
                if(adMode != null && (adMode.equals("1") || adMode.equals("2"))){
                    upArrow.setVisibility(View.VISIBLE);
                    downArrow.setVisibility(View.VISIBLE);
                }

            }
        }, 1000);
        //立即开始，每隔100毫秒在主线程中执行一次
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                shezhichenggong.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        root activity = root.instance;
                    }
                });
            }
        },0,100);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Recording this page as current lets the 300 ms check in onPause tell whether another
        // activity has since replaced it.
        MainActivity.currentActivity = this;
        //从外部页面（如广告）返回时，根据离开时长决定是否显示开屏广告
        if(pausedAt != null && MainActivity.returnAdEnabled){
            String adMode = MainActivity.adConfig.adMode;
            if(adMode != null && adMode.equals("0")){
                resumedAt = new Date();
                // The absence is measured by AppUtils.secondsBetween: for example, 25 seconds away
                // reaches the threshold of 20 and starts splashADActivity, while 15 seconds does
                // nothing.
                long timeBetween = AppUtils.getInstance().secondsBetween(pausedAt, resumedAt);
                if(timeBetween >= 20){
                    // 离开超过20秒后返回，显示开屏广告
                    Intent intent = new Intent(shezhichenggong.instance,splashADActivity.class);
                    shezhichenggong.instance.startActivity(intent);
                }
                // Cleared whether or not the splash started, so the same pause is never timed
                // twice.
                pausedAt = null;
            }else{
                MainActivity.returnAdEnabled = Boolean.TRUE;
            }
        }else{
            MainActivity.returnAdEnabled = Boolean.TRUE;
        }
    }
    @Override
    public void onPause(){
        super.onPause();

        //延迟300毫秒检查：若当前页面仍是本页面，说明离开到了外部页面（如广告）
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(MainActivity.currentActivity == shezhichenggong.instance){
                    pausedAt = new Date();
                    //记录离开时间，返回时据此判断是否显示广告
                }else{
                    pausedAt = null;
                }
            }
        }, 300);

    }
    /**
     * Left empty so the back key does nothing; only the two buttons can close the dialog.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    public void onClick(View v) {
        // Close breaks straight to dismiss, confirm navigates first and then dismisses, and any
        // other id returns without dismissing.
        switch (v.getId()){
            case R.id.guanbi_shezhichenggong:
                break;
            case R.id.quedingshezhi_shezhichenggong:


                // Counts are checked in a fixed order: zajindan, yaoqianshu, zhuanpan, chengyu.
                // For example, counts of 0, 2 and 5 for the first three open yaoqianshu. When all
                // are zero, only yule is clicked, and that happens at once.
                if(MainActivity.taskCounts.zajindanCount.intValue() > 0){
                    Intent intent = new Intent(shezhichenggong.instance,zajindan.class);
                    shezhichenggong.instance.startActivity(intent);
                    // The click on root.instance.yule is delayed 500 ms, so it follows the start
                    // of the new page.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick();
                        }
                    }, 500);
                }else if(MainActivity.taskCounts.yaoqianshuCount.intValue() > 0){
                    Intent intent = new Intent(shezhichenggong.instance,yaoqianshu.class);
                    shezhichenggong.instance.startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick();
                        }
                    }, 500);
                }else if(MainActivity.taskCounts.zhuanpanCount.intValue() > 0){
                    Intent intent = new Intent(shezhichenggong.instance,zhuanpan.class);
                    shezhichenggong.instance.startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick();
                        }
                    }, 500);
                }else if(MainActivity.taskCounts.chengyuCount.intValue() > 0){
                    Intent intent = new Intent(shezhichenggong.instance,chengyu.class);
                    shezhichenggong.instance.startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick();
                        }
                    }, 500);
                }else{
                    root.instance.yule.callOnClick();
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * The root is hidden before finish so the dialog disappears at once, then
     * PageRouter.checkAllowed receives this class name.
     */
    public void dismiss() {
        rootLayout.setVisibility(View.INVISIBLE);//立即在视图上设置不显示
        finish();
        PageRouter.getInstance().checkAllowed(shezhichenggong.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this cancel, the timer thread would keep posting runnables after the activity is
        // gone.
        timer.cancel();
    }
}
