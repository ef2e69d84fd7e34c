/*
 * Runs the daily prize wheel screen. onCreate binds the views, shows the remaining spin count and
 * the used-spin progress toward four chests, and sets a top margin so the top bar clears the
 * status bar. A draw click needs MainActivity.gameData.zhuanpanCount above zero. It spins the
 * plate image, then after 1600 ms uploads the spin, adds 10 gold, takes one from the count and
 * runs ZhuanpanRewardTask on the UI thread. The spinning flag set by a draw blocks the back key.
 * onPause and onResume share pauseTime so that, when adMode is "0", splashADActivity starts after
 * a background stay of 20 seconds or more.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.QuoteBuilder;
import app.net.AppUtils;
import app.flow.PageRouter;
import app.net.RequestParams;
import app.ui.ZhuanpanRewardTask;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.SpringProgressView;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class zhuanpan extends Activity implements View.OnClickListener{

    public SpringProgressView progressView;
    public LinearLayout backLayout;
    public ImageView drawButton;
    public ImageView glow15;
    /**
     * Written 300 ms after onPause: a Date if this screen was still current (the app went to the
     * background), otherwise null; onResume reads it and clears it.
     */
    public Date pauseTime;
    public Boolean started;
    /**
     * Set true by a draw; while it is true onBackPressed does nothing, so the screen cannot be
     * left mid-spin.
     */
    public Boolean spinning;
    public android.widget.LinearLayout positionLayout;
    public ImageView glow40;
    public ImageView glow60;
    public ImageView glow75;
    /**
     * Created per instance in the constructor; onCreate schedules a 100 ms task on it and
     * onDestroy cancels it.
     */
    public Timer timer;
    public Date resumeTime;
    public ImageView closeInfoButton;
    public ImageView chest15;
    public ImageView chest40;
    public ImageView chest60;
    public ImageView chest75;
    public LinearLayout infoAdLayout;
    public TextView rulesText;
    public TextView remainingText;
    public ImageView adInfoButton;
    public LinearLayout adContainer;

    public ImageView box1;
    public ImageView box2;
    public ImageView box3;
    public ImageView box4;
    public ImageView plate;
    /**
     * Set in onCreate and used as the context for intents, toasts and the delayed reward task, so
     * it always points at the most recently created wheel screen.
     */
    public static zhuanpan instance;

    public zhuanpan() {
        started = false;
        spinning = false;
        timer = new Timer();
    }

    /**
     * Ignored while spinning. Otherwise the default back handling finishes the screen and onExit
     * runs. PageRouter.start and checkAllowed with this class name follow only when instance is
     * set and adMode is "0".
     */
    public void onBackPressed() {
        if (!spinning) {
            super.onBackPressed();
            onExit();
            if (instance != null) {
                String str = MainActivity.config.adMode;
                if (str != null && str.equals("0")) {
                    PageRouter.getInstance().start(instance);
                    PageRouter.getInstance().checkAllowed(zhuanpan.class.getName());
                    return;
                }
            }
        }
    }

    /**
     * Each case returns at once. Ids not listed, such as the chest and box views that onCreate
     * also registers with this listener, fall through to default and do nothing.
     */
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.back_zhuanpan:
                onBackPressed();
                return;
            case R.id.close_info_guanggao:
                infoAdLayout.setVisibility(View.GONE);
                return;
            case R.id.dianjiguanggao_info_guanggao:
                // Opens guanggaopage with no extras, unlike the reward dialog's double button,
                // which passes info and jinbi.
                Intent guanggaointent = new Intent(instance, guanggaopage.class);
                instance.startActivity(guanggaointent);
                return;
            case R.id.huodongguize_zhuanpan:
                // The rules text and the button label travel as the "info" and "quedinginfo"
                // extras, which zhuanpanshuoming puts in its title and confirm button.
                Intent zhuanpanshuoming = new Intent(instance, zhuanpanshuoming.class);
                zhuanpanshuoming.putExtra("info","1.每人每天限量参与大转盘活动，每转1次可获得随机黄金豆;\n" +
                        "2.每次获取黃金豆后，如观看/点击视频，还可以奖励翻倍;\n" +
                        "3.转到一定次数还有机会抽奖，本活动为概率中奖，每日抽奖次数次日清零并重新计算;\n" +
                        "4.用户参与本活动，即表示用户已经理解并同意活动规则，每位用户需严格遵守活动规则，完成活动任务后才有奖励，若发现恶意刷黄金豆等作弊行为，则扣除奖励/奖品并加入黑名单;\n" +
                        "5.用户对于本平台活动规则存在疑问，可随时联系我们，在法律许可范围内，活动解释权归乐行宝所有。");
                zhuanpanshuoming.putExtra("quedinginfo","确定");
                instance.startActivity(zhuanpanshuoming);
                return;
            case R.id.choujiang_zhuanpan:
                //抽奖按钮的响应和动画
                if ((MainActivity.gameData.zhuanpanCount).intValue() > 0) {
                    // Only reached with at least one spin left; with zero or fewer the toast below
                    // is shown and nothing spins. This routing check fires 600 ms in, while the
                    // plate is still turning.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zhuanpan.class.getName() + "update");
                        }
                    }, 600);
                    // Disabling the draw button and raising spinning keep a second tap or a back
                    // press from starting another round before the delayed reward runs.
                    spinning = true;
                    drawButton.setClickable(false);

                    AnimationSet animationSet = new AnimationSet(true);
                    // Pivot type 1 is RELATIVE_TO_SELF, so 0.5f/0.5f turns the plate about its own
                    // centre; this first rotation is two full turns in 1300 ms.
                    RotateAnimation spinAnimation = new RotateAnimation(0.0f, 720.0f, 1, 0.5f, 1, 0.5f);
                    LinearInterpolator linearInterpolator = new LinearInterpolator();
                    spinAnimation.setDuration(1300);
                    spinAnimation.setRepeatCount(0);
                    spinAnimation.setStartOffset(0);
                    Random random = new Random();
                    // nextInt(300) gives 0..299; % 279 folds 279..299 onto 0..20, and +22 yields
                    // 22..300 degrees. Example: 100 gives 122, while 290 gives 11 + 22 = 33.
                    float stopAngle = (float) (random.nextInt(300) % 279 + 22);
                    // Both rotations start together and their angles add, so the plate ends at 720
                    // + 360 + stopAngle. With stopAngle 122 that is 1202 degrees, resting 122
                    // degrees past where it began.
                    RotateAnimation slowDownAnimation = new RotateAnimation(0.0f, 360.0f + stopAngle, 1, 0.5f, 1, 0.5f);
                    slowDownAnimation.setInterpolator(linearInterpolator);
                    slowDownAnimation.setDuration(1500);
                    slowDownAnimation.setRepeatCount(0);
                    slowDownAnimation.setStartOffset(0);
                    animationSet.addAnimation(spinAnimation);
                    animationSet.addAnimation(slowDownAnimation);
                    // Keeps the plate at its final angle once the set ends instead of snapping
                    // back to 0.
                    animationSet.setFillAfter(true);
                    animationSet.setStartOffset(-100);
                    plate.startAnimation(animationSet);

                    //动画执行完毕，发放奖励并扣减次数
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            RequestParams requestParams = new RequestParams();
                            requestParams.action = "addjinbifromzhuanpan";
                            requestParams.userId = MainActivity.gameData.userId;
                            AppUtils.getInstance().uploadData(requestParams);
                            MainActivity.gameData.setGold(MainActivity.gameData.gold + 10);
                            MainActivity.gameData.setZhuanpanCount(MainActivity.gameData.zhuanpanCount - 1);
                            MainActivity.gameData.rewardText = "10";
                            AppUtils.getInstance().refreshActivities();
                            // Posted through the static instance, so the task targets whichever
                            // wheel screen was created last.
                            zhuanpan.instance.runOnUiThread(new ZhuanpanRewardTask(zhuanpan.instance));
                        }
                    }, 1600);
                    return;
                }
                AppUtils.getInstance().showToast(instance, "今日幸运大转盘次数已用完,明日再玩!");
                return;
            default:
                return;
        }
    }

    /**
     * setContentView must run before any findViewById, and instance is set early because later
     * steps pass it as the context for getStatusBarHeight.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window extend under the status bar, which is why positionLayout
        // later gets a top margin equal to the status bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.zhuanpan);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        LinearLayout zhenghebottom = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_zhuanpan);
        RelativeLayout showpage = (RelativeLayout) findViewById(R.id.showliwupage_zhuanpan);
        adInfoButton = (ImageView) findViewById(R.id.dianjiguanggao_info_guanggao);
        adInfoButton.setOnClickListener(this);
        infoAdLayout = (LinearLayout) findViewById(R.id.root_info_guanggao);
        closeInfoButton = (ImageView) findViewById(R.id.close_info_guanggao);
        closeInfoButton.setOnClickListener(this);

        box1 = (ImageView) findViewById(R.id.dakaixiangzi1_zhuanpan);
        box2 = (ImageView) findViewById(R.id.dakaixiangzi2_zhuanpan);
        box3 = (ImageView) findViewById(R.id.dakaixiangzi3_zhuanpan);
        box4 = (ImageView) findViewById(R.id.dakaixiangzi4_zhuanpan);
        adContainer = (LinearLayout) findViewById(R.id.adcontent_zhuanpan);


        glow15 = (ImageView) findViewById(R.id.huangdian15_zhuanpan);
        glow40 = (ImageView) findViewById(R.id.huangdian40_zhuanpan);
        glow60 = (ImageView) findViewById(R.id.huangdian60_zhuanpan);
        glow75 = (ImageView) findViewById(R.id.huangdian75_zhuanpan);
        //添加宝箱点击监听
        chest15 = (ImageView) findViewById(R.id.xiangzi15_zhuanpan);
        chest15.setOnClickListener(this);
        chest40 = (ImageView) findViewById(R.id.xiangzi40_zhuanpan);
        chest40.setOnClickListener(this);
        chest60 = (ImageView) findViewById(R.id.xiangzi60_zhuanpan);
        chest60.setOnClickListener(this);
        chest75 = (ImageView) findViewById(R.id.xiangzi75_zhuanpan);
        chest75.setOnClickListener(this);

        progressView = (SpringProgressView) findViewById(R.id.jindutiao_zhuanpan);
        progressView.setMaxCount(60f);
        // Used spins out of a daily 60. Example: with zhuanpanCount 20, number is 40 and the bar
        // is two thirds full; chests 15 and 40 show opened with their glows, while 60 and 75 stay
        // closed.
        Long number = 60 - (MainActivity.gameData.zhuanpanCount).longValue();//已使用的次数
        progressView.setCurrentCount(number);
        //判断是否可以领取奖励，效果,剩余次数
        if (number >= 15) {
            chest15.setImageResource(R.drawable.dakaibaoxiang);
            glow15.setVisibility(View.VISIBLE);
            box1.setClickable(true);
        }else{
            chest15.setImageResource(R.drawable.xiangzi1);
            glow15.setVisibility(View.INVISIBLE);
            box1.setClickable(false);
        }
        if (number >= 40) {
            chest40.setImageResource(R.drawable.dakaibaoxiang);
            glow40.setVisibility(View.VISIBLE);
            box2.setClickable(true);
        }else{
            chest40.setImageResource(R.drawable.xiangzi2);
            glow40.setVisibility(View.INVISIBLE);
            box2.setClickable(false);
        }
        if (number >= 60) {
            chest60.setImageResource(R.drawable.dakaibaoxiang);
            glow60.setVisibility(View.VISIBLE);
            box3.setClickable(true);
        }else{
            chest60.setImageResource(R.drawable.xiangzi3);
            glow60.setVisibility(View.INVISIBLE);
            box3.setClickable(false);
        }
        if (number >= 75) {
            chest75.setImageResource(R.drawable.dakaibaoxiang);
            glow75.setVisibility(View.VISIBLE);
            box4.setClickable(true);
        }else{
            chest75.setImageResource(R.drawable.xiangzi4);
            glow75.setVisibility(View.INVISIBLE);
            box4.setClickable(false);
        }



        remainingText = (TextView) findViewById(R.id.shengyucishu_zhuanpan);
        remainingText.setText(QuoteBuilder.newBuilder("剩余次数：").append(MainActivity.gameData.zhuanpanCount).toString());
        box1 = (ImageView) findViewById(R.id.dakaixiangzi1_zhuanpan);
        box1.setOnClickListener(this);
        box1.setClickable(false);
        box2 = (ImageView) findViewById(R.id.dakaixiangzi2_zhuanpan);
        box2.setOnClickListener(this);
        box2.setClickable(false);
        box3 = (ImageView) findViewById(R.id.dakaixiangzi3_zhuanpan);
        box3.setOnClickListener(this);
        box3.setClickable(false);
        box4 = (ImageView) findViewById(R.id.dakaixiangzi4_zhuanpan);
        box4.setOnClickListener(this);
        box4.setClickable(false);

        rulesText = (TextView) findViewById(R.id.huodongguize_zhuanpan);
        rulesText.setOnClickListener(this);
        plate = (ImageView) findViewById(R.id.panzi_zhuanpan);

        backLayout = (LinearLayout) findViewById(R.id.back_zhuanpan);
        backLayout.setOnClickListener(this);
        drawButton = (ImageView) findViewById(R.id.choujiang_zhuanpan);
        drawButton.setOnClickListener(this);
        positionLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhi_zhuanpan);
        // MATCH_PARENT width, WRAP_CONTENT height and a top margin of the status bar height place
        // the top bar just below the status bar the window now draws under.
        LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        positionParams.setMargins(0,AppUtils.getInstance().getStatusBarHeight(instance),0,0);

        positionLayout.setLayoutParams(positionParams);
        //判断广告开关状态
        String str = MainActivity.config.adMode;
        // Only adMode "1" shows the info ad panel; null or any other value hides it. Its close
        // button hides it again later.
        if (str != null && str.equals("1")) {
            infoAdLayout.setVisibility(View.VISIBLE);
        }else {
            infoAdLayout.setVisibility(View.GONE);
        }

        // Ticks every 100 ms on the Timer's own thread and hops to the UI thread through instance;
        // it keeps firing until onDestroy cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                zhuanpan.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        root current = root.instance;

                    }
                });

            }
        }, 0, 100);
        // Uses the reward dialog's class name as the key, the same one zhuanpanjiangli.closeDialog
        // passes.
        PageRouter.getInstance().checkAllowed(zhuanpanjiangli.class.getName());
    }

    /**
     * Records this screen as MainActivity.currentActivity, which the delayed onPause check
     * compares against. A splash ad needs pauseTime set, splashAllowed true, adMode "0" and at
     * least 20 seconds away: 25 s shows it, 10 s does not. pauseTime is then cleared; every other
     * path sets splashAllowed back to true.
     */
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        if (pauseTime == null || !MainActivity.splashAllowed.booleanValue()) {
            MainActivity.splashAllowed = true;
        }else {
            String str = MainActivity.config.adMode;
            if (str != null && str.equals("0")) {
                resumeTime = new Date();
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                pauseTime = null;
            } else {
                MainActivity.splashAllowed = true;
            }
        }
        started.booleanValue();
    }

    public void onPause() {
        super.onPause();
        // The 300 ms delay gives a newly opened activity time to run onResume and claim
        // currentActivity. Only if this screen still holds it is the pause treated as a trip to
        // the background.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Date date;
                if (MainActivity.currentActivity == zhuanpan.instance) {//确认当前显示的是否仍是本页面
                    date = new Date();//仍是本页面，说明切到了后台，记录时间
                } else {
                    date = null;//如果是到了当前应用中的其他activity，则记为null
                }
                pauseTime = date;//记录为当前activity的暂停时间
            }
        }, 300);
    }

    //退出时的回调，目前为空
    public void onExit() {

    }

    /**
     * Cancelling the timer ends its thread; without this the 100 ms task would keep firing after
     * the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
