/*
 * Shows a dimmed, full-width result dialog whose text comes from the "info" extra, then
 * coordinates with the page that opened it, chosen by the "frompage" extra. In onCreate it posts a
 * hide task to that page's UI thread. After one second it swaps the waiting label for the queding
 * button. A click on queding finishes this dialog and then runs a closing method on the same
 * origin page. onPause and onResume share pauseTime and MainActivity.currentActivity to measure
 * time spent in the background, and they restart splashADActivity after 20 seconds or more when
 * adstat is "0".
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.QuoteBuilder;
import app.core.ui.CoinRewardHideTask;
import app.net.AppUtils;
import app.flow.PageRouter;
import app.core.ui.WaterCardHideTask;
import app.core.ui.WheelRewardHideTask;
import app.core.ui.IdiomCorrectHideTask;
import app.core.ui.ChainCorrectHideTask;
import app.core.ui.EggRewardHideTask;
import app.core.ui.MoneyTreeRewardHideTask;
import app.ui.LoginRewardHideTask;
import app.ui.RewardResultHideTask;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class jianglijieguo extends Activity implements View.OnClickListener,View.OnTouchListener{

    /**
     * Created once per instance in the constructor. onCreate schedules a repeating task on it, and
     * onDestroy cancels it. A cancelled java.util.Timer throws if anything is scheduled on it
     * again.
     */
    public Timer timer;
    /**
     * Static reference to the most recently created instance, set in onCreate. The timer task and
     * onResume run through it rather than through this, so if two instances are alive both act on
     * the newer one.
     */
    public static jianglijieguo current;

    public TextView dengdai;
    public TextView info;
    public TextView queding;
    public LinearLayout content;
    public RelativeLayout rootLayout;

    /**
     * Null means no background time is pending. The delayed check in onPause sets or clears it,
     * and onResume clears it once it has been compared.
     */
    public Date pauseTime;
    public Date resumeTime;

    public jianglijieguo(){
        timer = new Timer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jianglijieguo);
        // Full width and content height, with the page behind dimmed by 0.85, so the page looks
        // like a dialog over its caller.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);

        current=this;
        dengdai = (TextView)findViewById(R.id.dengdai_jianglijieguo);
        content = (LinearLayout)findViewById(R.id.adcontent_jianglijieguo);
        String text = getIntent().getStringExtra("info");

        rootLayout = (RelativeLayout)this.findViewById(R.id.root_jianglijieguo);

        info = this.findViewById(R.id.info_jianglijieguo);
        info.setText(text);
        queding = this.findViewById(R.id.queding_jianglijieguo);
        queding.setOnClickListener(this);
        // Hidden at first and shown by the one-second task below. With back also ignored, the
        // dialog cannot be dismissed during that first second.
        queding.setVisibility(View.INVISIBLE);

        // let the page that opened this result update itself
        if(getIntent().getStringExtra("frompage") != null){
            // At most one branch runs. Each one posts a task built with this page onto the origin
            // page's UI thread. The set of values differs from the one in onClick: heshuibukaAD
            // appears only here, while jinbiheshui1 to 4, qiandao_110 and the lingqujiangjin
            // values appear only there.
            if(QuoteBuilder.extraEquals(this,"frompage","zhuanpanAD")){
                // This line and the other branches, except heshuibukaAD, call the origin page's
                // static instance directly, so that page must still be alive when this dialog
                // opens.
                zhuanpanjiangli.instance.runOnUiThread(new WheelRewardHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","chengyuAD")){
                chengyuzhengque.instance.runOnUiThread(new IdiomCorrectHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","chengyujielongAD")){
                jielongzhengque.instance.runOnUiThread(new ChainCorrectHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","zajindanAD")){
                zajindanjiangli.instance.runOnUiThread(new EggRewardHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","yaoyiyaoAD")){
                yaoqianshujiangli.instance.runOnUiThread(new MoneyTreeRewardHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","denglujiangliAD")){
                denglujiangli.instance.runOnUiThread(new LoginRewardHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","duihuanbushu1500AD")
                    || QuoteBuilder.extraEquals(this,"frompage","duihuanbushu3000AD")
                    || QuoteBuilder.extraEquals(this,"frompage","duihuanbushu4500AD")
                    || QuoteBuilder.extraEquals(this,"frompage","duihuanbushu6000AD")) {
                jianglijieguobushu.instance.runOnUiThread(new RewardResultHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","jinbibushu1")
                || QuoteBuilder.extraEquals(this,"frompage","jinbibushu2")
                || QuoteBuilder.extraEquals(this,"frompage","jinbibushu3")
                || QuoteBuilder.extraEquals(this,"frompage","jinbibushu4")){
                lingjinbijiangli.instance.runOnUiThread(new CoinRewardHideTask(this));
            }
            else if(QuoteBuilder.extraEquals(this,"frompage","heshuibukaAD")){
                // This is the only branch that checks for a null instance. When it is null, no
                // hide task is posted.
                if(heshuibuka.instance != null) {
                    heshuibuka.instance.runOnUiThread(new WaterCardHideTask(this));
                }
            }
        }

        Handler handler = new Handler();
        // A Handler created in onCreate is bound to the main looper. The runnable therefore
        // touches the views on the UI thread about 1000 ms after creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dengdai.setVisibility(View.INVISIBLE);
                queding.setVisibility(View.VISIBLE);
            }
        },1000);

        // A TimerTask runs on the Timer's own background thread, which is why its body goes
        // through current.runOnUiThread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                current.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(root.instance == null){
                        }
                        else{

                        }
                    }
                });

            }
        };

        // Starts immediately and repeats every 100 ms until timer.cancel() in onDestroy.
        timer.schedule(task,0,100);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.queding_jianglijieguo:

                // The order is: refresh, hide the root at once so nothing shows while finishing,
                // report the class name, finish, then notify the origin page.
                AppUtils.getInstance().refreshActivities();
                rootLayout.setVisibility(View.INVISIBLE);
                PageRouter.getInstance().checkAllowed(jianglijieguo.class.getName());
                // Calls Activity's default back handling, which finishes the page. This bypasses
                // the empty override above, whereas calling onBackPressed() on this page would do
                // nothing.
                super.onBackPressed();

                // Each matching branch posts a closing call to the origin page's UI thread. Those
                // runnables execute after this click handler returns, when this page is already
                // finishing.
                if(getIntent().getStringExtra("frompage") != null){
                if(QuoteBuilder.extraEquals(this,"frompage","zhuanpanAD")){
                        zhuanpanjiangli.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                zhuanpanjiangli.instance.closeDialog();
                            }
                        });
                    } else if(QuoteBuilder.extraEquals(this,"frompage","chengyuAD")){
                        chengyuzhengque.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chengyuzhengque.instance.close();
                            }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","chengyujielongAD")){
                        jielongzhengque.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                jielongzhengque.instance.finishWithResult();
                            }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","zajindanAD")){
                        zajindanjiangli.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                zajindanjiangli.instance.restoreMainPage();
                            }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","yaoyiyaoAD")){
                        yaoqianshujiangli.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                yaoqianshujiangli.instance.dismiss();
                            }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","denglujiangliAD")){
                        denglujiangli.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                denglujiangli.instance.dismissPage();
                            }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","duihuanbushu1500AD")
                            || QuoteBuilder.extraEquals(this,"frompage","duihuanbushu3000AD")
                            || QuoteBuilder.extraEquals(this,"frompage","duihuanbushu4500AD")
                            || QuoteBuilder.extraEquals(this,"frompage","duihuanbushu6000AD")) {
                        jianglijieguobushu.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                jianglijieguobushu.instance.closePage();
                            }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","qiandao_110")){
                        // Hides root's loading overlay with GONE. The lingqujiangjin branch below
                        // uses INVISIBLE on dabiaosai's overlay instead.
                        root.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                root.instance.loadingLayout.setVisibility(View.GONE);
                            }
                        });
                        root.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                root.instance.loadingLayout.setVisibility(View.GONE);                                }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","jinbibushu1")
                            || QuoteBuilder.extraEquals(this,"frompage","jinbibushu2")
                            || QuoteBuilder.extraEquals(this,"frompage","jinbibushu3")
                            || QuoteBuilder.extraEquals(this,"frompage","jinbibushu4")
                            || QuoteBuilder.extraEquals(this,"frompage","jinbiheshui1")
                            || QuoteBuilder.extraEquals(this,"frompage","jinbiheshui2")
                            || QuoteBuilder.extraEquals(this,"frompage","jinbiheshui3")
                            || QuoteBuilder.extraEquals(this,"frompage","jinbiheshui4")){
                        lingjinbijiangli.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lingjinbijiangli.instance.closeReward();
                            }
                        });
                    }
                    else if(QuoteBuilder.extraEquals(this,"frompage","lingqujiangjin3000")
                            || QuoteBuilder.extraEquals(this,"frompage","lingqujiangjin5000")){
                        dabiaosai.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dabiaosai.instance.loadingLayout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()){
            default:
                break;
        }
        // Returns false for every view, so touches are never consumed here.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the check below. onPause's delayed runnable compares against this value to
        // tell a move to the background from a move to another page.
        MainActivity.currentActivity = this;
        // back after 20 seconds or more in the background: show the splash ad again
        if (pauseTime != null && MainActivity.shanchu) {
            String adstat = MainActivity.adSettings.adstat;
            if (adstat != null && adstat.equals("0")) {
                resumeTime = new Date();
                // Example: paused at t and resumed at t+25 s gives 25, which is at least 20, so
                // the splash page starts. Resumed at t+19 s, nothing starts. Either way pauseTime
                // is cleared, so the same pause is never counted twice.
                int seconds = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);
                if(seconds >= 20){
                    Intent i = new Intent(jianglijieguo.current, splashADActivity.class);
                    jianglijieguo.current.startActivity(i);
                }
                pauseTime = null;
                return;
            }
        }
        // Reached when there is no pending pause time, when shanchu is false, or when adstat is
        // not "0". It re-arms the flag so a later resume can run the check.
        MainActivity.shanchu = Boolean.valueOf(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Handler handler = new Handler();
        // remember when the app went to the background, not when another page opened
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If another page resumed within the 300 ms, currentActivity points at that page and no time
                // is kept.
                if(MainActivity.currentActivity == jianglijieguo.current){
                    pauseTime = new Date();
                }
                else{
                    pauseTime = null;
                }
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms repeating task. Without this, it would keep posting to current after
        // the page is destroyed.
        timer.cancel();
    }
}
