/*
 * Shake-to-earn page. Each shake spends one of the remaining counts in MainActivity.gameData,
 * reports the action to the backend, credits 10 gold locally and shows a reward through
 * YaoqianshuRewardTask. The manual button calls performShake directly, while sensor shakes go from
 * ShakeDetector to YaoqianshuListener. MainActivity.appConfig.adMode chooses what appears: "1"
 * shows an info banner, and "0" shows the shake icon and enables the splash re-show and the
 * PageRouter calls on exit. The shake listener is unregistered on each reward and when leaving,
 * and the repeating timer started in onCreate is cancelled in onDestroy.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.YaoqianshuListener;
import app.ui.YaoqianshuRewardTask;
import app.net.AppUtils;
import app.net.RequestParams;
import app.net.ShakeDetector;
import app.flow.PageRouter;

import app.util.QuoteBuilder;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class yaoqianshu extends Activity implements View.OnClickListener {

    public static yaoqianshu instance;

    public LinearLayout backButton;
    public LinearLayout adjustLayout;

    public ImageView adImage;
    public ImageView shakeIcon;
    public LinearLayout infoLayout;
    public ImageView closeInfoButton;
    public TextView remainingCountView;
    public LinearLayout adContainer;
    public TextView ruleText;
    public ImageView manualShakeButton;
    public Date pauseTime;
    public Date resumeTime;
    public ShakeDetector shakeDetector;
    public Boolean isShaking =false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.yaoqianshu);
        // Assigned early because getStatusBarHeight, the timer task, the vibrator lookup and
        // several intents all reach the activity through this static field.
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.showliwupage_yaoqianshu);

        manualShakeButton = (ImageView) findViewById(R.id.shoudongyao_yaoqianshu);
        manualShakeButton.setOnClickListener(this);

        shakeIcon = (ImageView) findViewById(R.id.yaoyiyaoicon_yaoqianshu);

        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_yaoqianshu);

        adImage = (ImageView) findViewById(R.id.dianjiguanggao_info_guanggao);
        adImage.setOnClickListener(this);

        infoLayout = (LinearLayout) findViewById(R.id.root_info_guanggao);

        closeInfoButton = (ImageView) findViewById(R.id.close_info_guanggao);
        closeInfoButton.setOnClickListener(this);

        remainingCountView = (TextView) findViewById(R.id.shengyucishu_yaoqianshu);
        // The label shows the count read at creation; performShake changes
        // gameData.yaoqianshuCount without rewriting this text itself.
        String countText = QuoteBuilder.newBuilder("剩余次数：").append(MainActivity.gameData.yaoqianshuCount).toString();
        remainingCountView.setText(countText);

        adContainer = (LinearLayout) findViewById(R.id.adcontent_yaoqianshu);

        ruleText = (TextView) findViewById(R.id.huodongguize_yaoqianshu);
        ruleText.setOnClickListener(this);

        backButton = (LinearLayout) findViewById(R.id.back_yaoqianshu);
        backButton.setOnClickListener(this);

        adjustLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhi_yaoqianshu);
        LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        positionParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(yaoqianshu.instance), 0, 0); //substitute parameters for left, top, right, bottom
        adjustLayout.setLayoutParams(positionParams);

        shakeDetector = new ShakeDetector(this);

        // Sensor shakes are delivered to YaoqianshuListener, which is given this activity.
        shakeDetector.onShakeListener = new YaoqianshuListener(this);

        // A null or other adMode, e.g. "2", hides both the info banner and the shake icon; "1" and
        // "0" each show exactly one of them.
        if(MainActivity.appConfig.adMode!=null&&MainActivity.appConfig.adMode.equals("1")){
            infoLayout.setVisibility(View.VISIBLE);
        }else{
            infoLayout.setVisibility(View.GONE);
        }
        if(MainActivity.appConfig.adMode!=null&&MainActivity.appConfig.adMode.equals("0")){
            shakeIcon.setVisibility(View.VISIBLE);
        }else{
            shakeIcon.setVisibility(View.GONE);
        }

        // timer is usable here even though it is declared below, because field initializers run at
        // construction, before onCreate. The task starts at once and repeats every 100 ms on the
        // timer's own thread, switching to the UI thread through runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                yaoqianshu.instance.runOnUiThread(new Runnable() {
                    public void run() {
                        root rootPage = root.instance;
                    }
                });
            }
        }, 0, 100);
        // Runs the PageRouter check for the reward page's class name as soon as this page is set
        // up.
        PageRouter.getInstance().checkAllowed(yaoqianshujiangli.class.getName());
    }
    public Timer timer = new Timer();



    public void onResume() {
        super.onResume();

        MainActivity.currentActivity = this;
        // The same splash rule as the prompts: only a recorded pause, a true splashAdEnabled and
        // adMode "0" lead to the timed check; otherwise the flag is reset to true.
        if(pauseTime==null||(!MainActivity.splashAdEnabled)||MainActivity.appConfig.adMode==null||(!MainActivity.appConfig.adMode.equals("0"))){
            MainActivity.splashAdEnabled =true;
        }else{
            // Re-show the splash ad when returning after a long enough pause
            resumeTime = new Date();
            long diff = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);
            // For example, secondsBetween of 20 or more starts splashADActivity, while 5 does not;
            // the pause time is then cleared.
            if(diff>=20) {
                Intent i = new Intent(instance, splashADActivity.class);
                yaoqianshu.instance.startActivity(i);
            }
            pauseTime =null;
        }

        isShaking.booleanValue();
    }
    public void cleanup(){

    };

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the steps below still run on the finishing instance.
        super.onBackPressed();
        // Stops sensor callbacks so shakes after leaving no longer reach the listener.
        shakeDetector.sensorManager.unregisterListener(shakeDetector);
        PageRouter.getInstance();
        cleanup();
        // Only adMode "0" starts PageRouter with this activity and then runs the check for this
        // class; other modes just close the page.
        if(instance!=null&&MainActivity.appConfig.adMode!=null&&MainActivity.appConfig.adMode.equals("0")) {
            PageRouter.getInstance().start(instance);
            PageRouter.getInstance().checkAllowed(yaoqianshu.class.getName());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.shoudongyao_yaoqianshu:{
                // Disabled so repeated taps cannot start overlapping shakes; performShake
                // re-enables it only when no counts are left.
                manualShakeButton.setClickable(false);
                performShake();
                break;
            }
            case R.id.back_yaoqianshu:
                onBackPressed();
                shakeDetector.sensorManager.unregisterListener(shakeDetector);
                break;
            case R.id.huodongguize_yaoqianshu:
                // Opens the rules dialog, passing the rules text and button label in the same
                // "info" and "quedinginfo" extras that the prompt pages read.
                intent = new Intent(instance, zhuanpanshuoming.class);
                intent.putExtra("info", "1.每人每天限量参与摇钱树活动，每摇1次可获得随机黄金豆;\n2.每次获取黄金豆后，如观看/点击视频，还可以奖励翻倍;\n3.用户参与本活动，即表示用户已经理解并同意活动规则，每位用户需严格遵守活动规则，完成活动任务后才有奖励，若发现恶意刷黄金豆等作弊行为，则扣除奖励并加入黑名单;\n4.用户对于本平台活动规则存在疑问，可随时联系我们，在法律许可范围内，活动解释权归乐行宝所有。");
                intent.putExtra("quedinginfo", "确定");
                break;
            case R.id.dianjiguanggao_info_guanggao:
                intent = new Intent(instance, guanggaopage.class);
                break;
            case R.id.close_info_guanggao:
                infoLayout.setVisibility(View.GONE);
                break;
        }
        // Only the rules and ad cases create an intent; the other cases act in place and start
        // nothing.
        if (intent != null) {
            instance.startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                // The time is kept only if this instance is still MainActivity.currentActivity 300
                // ms after pausing, so switching to another in-app page records nothing.
                pauseTime = MainActivity.currentActivity == yaoqianshu.this.instance?new Date():null;
            }
        }, 300);
    }
    public final void performShake() {
        // Example: count 3 and gold 100 become count 2 and gold 110, with rewardAmount "10". At
        // count 0 the else branch shows a toast and re-enables the manual button.
        if (MainActivity.gameData.yaoqianshuCount > 0) {
            // 600 ms after the shake, runs PageRouter's check for this class name with "update"
            // appended.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    PageRouter.getInstance().checkAllowed(yaoqianshu.class.getName()+"update");
                }
            }, 600);
            // Unregistered before the reward is applied, so the sensor cannot fire another shake
            // while this one is handled.
            shakeDetector.sensorManager.unregisterListener(shakeDetector);
            MediaPlayer shakeSound = MediaPlayer.create(getBaseContext(), R.raw.yao);
            // A new player is created for every shake and released when its sound completes.
            shakeSound.setOnCompletionListener(MediaPlayer::release);
            shakeSound.start();
            Vibrator vibrator = (Vibrator) yaoqianshu.instance.getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            RequestParams requestParams = new RequestParams();
            requestParams.action = "addjinbifromyaoyiyao";
            requestParams.userId = MainActivity.gameData.userId;
            // The local gold and count change right after uploadData is called, without checking
            // any result.
            AppUtils.getInstance().uploadData(requestParams);
            MainActivity.gameData.setGold(MainActivity.gameData.gold + 10);
            MainActivity.gameData.setYaoqianshuCount(MainActivity.gameData.yaoqianshuCount - 1);
            MainActivity.gameData.rewardAmount = "10";
            AppUtils.getInstance().refreshActivities();
            // The reward display is posted to the UI thread through YaoqianshuRewardTask with this
            // activity.
            yaoqianshu.instance.runOnUiThread(new YaoqianshuRewardTask(yaoqianshu.instance));
        } else {
            // Shown when the count is zero or less; nothing is uploaded and no gold is added.
            AppUtils.getInstance().showToast(instance,"天天摇钱树次数已用完,明日再摇!");
            manualShakeButton.setClickable(true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating 100 ms task; without this the Timer thread keeps running after the
        // activity is destroyed.
        timer.cancel();
    }
}
