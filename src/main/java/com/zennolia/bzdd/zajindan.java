/*
 * Runs a screen of nine golden eggs. Tapping an egg while MainActivity.gameData.zajindanCount is
 * above zero swings a hammer, swaps the egg for a cracked one and calls awardCoins. awardCoins
 * sends a request through AppUtils, adds 10 gold, uses up one chance and runs a
 * ZajindanRewardTask. onCreate routes every clickable view to one onClick switch and stores the
 * activity in the static instance field, which the delayed runnables and awardCoins read back.
 * onPause and onResume together time how long the user was away; in mode "0" an absence of 20
 * seconds or more opens splashADActivity. Shared state lives in MainActivity's statics (gameData,
 * session, currentActivity, appReady).
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;
import app.flow.PageRouter;
import app.net.RequestParams;
import app.ui.ZajindanRewardTask;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The class is its own OnClickListener, so a single onClick serves all nine eggs, the rules text,
 * the back button and both info-panel buttons.
 */
public class zajindan extends Activity implements View.OnClickListener{
    /**
     * Static handle assigned in every onCreate. The delayed runnables, awardCoins and the
     * navigation calls all reach the activity through it, so it points at whichever zajindan
     * instance ran onCreate last.
     */
    public static zajindan instance = null;
    public ImageView adInfoButton;
    public LinearLayout infoRoot;
    public ImageView closeInfoButton;
    /**
     * Shows the remaining chances as a label. It is filled once in onCreate from gameData.
     */
    public TextView remainingCountText;
    public LinearLayout adContainer;
    /**
     * Top bar that onCreate pushes below the status bar with a top margin.
     */
    public LinearLayout positionLayout;
    /**
     * The nine tappable eggs. Egg n pairs with crackn and hammern, and each onClick case touches
     * only the trio with its own index.
     */
    public ImageView egg1;
    public ImageView egg2;
    public ImageView egg3;
    public ImageView egg4;
    public ImageView egg5;
    public ImageView egg6;
    public ImageView egg7;
    public ImageView egg8;
    public ImageView egg9;
    /**
     * Cracked-egg images. The matching one is shown in place of its egg 250 ms after the tap.
     */
    public ImageView crack1;
    public ImageView crack2;
    public ImageView crack3;
    public ImageView crack4;
    public ImageView crack5;
    public ImageView crack6;
    public ImageView crack7;
    public ImageView crack8;
    public ImageView crack9;
    /**
     * Hammer images. The matching one is made visible and rotated when its egg is tapped.
     */
    public ImageView hammer1;
    public ImageView hammer2;
    public ImageView hammer3;
    public ImageView hammer4;
    public ImageView hammer5;
    public ImageView hammer6;
    public ImageView hammer7;
    public ImageView hammer8;
    public ImageView hammer9;
    public TextView rulesText;
    public LinearLayout backButton;
    /**
     * Time of the last pause. It is set 300 ms after onPause, and only if this screen was still
     * MainActivity.currentActivity then. onResume reads it and, in mode "0", clears it.
     */
    public Date pausedAt;
    public Date resumedAt;
    public Boolean pending = false;
    /**
     * Once cancelled in onDestroy a Timer cannot be scheduled again, so each new activity instance
     * needs its own, which this field initializer provides.
     */
    public Timer timer = new Timer(); // 定时执行函数
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two flags let the window draw under the status bar. That is why positionLayout
        // later gets a top margin equal to the status bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.zajindan);
        // instance must be set before the status-bar height lookup below, which passes it as the
        // context, and before any tap, since the click runnables read it.
        instance = this;
        // setSystemUiVisibility replaces the whole flag set rather than adding to it. Passing
        // SYSTEM_UI_FLAG_VISIBLE, which is 0, drops the light-navigation-bar flag set a few lines
        // above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        LinearLayout bottomLayout = findViewById(R.id.tiaozhengweizhibottom_zajindan);
        RelativeLayout giftPage = findViewById(R.id.showliwupage_zajindan);

        adInfoButton = findViewById(R.id.dianjiguanggao_info_guanggao);
        adInfoButton.setOnClickListener(this);
        infoRoot = findViewById(R.id.root_info_guanggao);
        closeInfoButton = findViewById(R.id.close_info_guanggao);
        closeInfoButton.setOnClickListener(this);
        remainingCountText = findViewById(R.id.shengyucishu_zajindan);
        // The label is built once from the prefix plus the current count, so a count of 3 reads as
        // the prefix followed by 3.
        remainingCountText.setText(
            new StringBuilder("剩余次数：")
                .append(MainActivity.gameData.zajindanCount)
                .toString()
        );

        adContainer = findViewById(R.id.adcontent_zajindan);
        // Each egg registers this activity as its listener, and onClick tells them apart by view
        // id.
        egg1 = findViewById(R.id.jindan1_zajindan);
        egg1.setOnClickListener(this);
        egg2 = findViewById(R.id.jindan2_zajindan);
        egg2.setOnClickListener(this);
        egg3 = findViewById(R.id.jindan3_zajindan);
        egg3.setOnClickListener(this);
        egg4 = findViewById(R.id.jindan4_zajindan);
        egg4.setOnClickListener(this);
        egg5 = findViewById(R.id.jindan5_zajindan);
        egg5.setOnClickListener(this);
        egg6 = findViewById(R.id.jindan6_zajindan);
        egg6.setOnClickListener(this);
        egg7 = findViewById(R.id.jindan7_zajindan);
        egg7.setOnClickListener(this);
        egg8 = findViewById(R.id.jindan8_zajindan);
        egg8.setOnClickListener(this);
        egg9 = findViewById(R.id.jindan9_zajindan);
        egg9.setOnClickListener(this);

        crack1 = findViewById(R.id.podan1_zajindan);
        crack2 = findViewById(R.id.podan2_zajindan);
        crack3 = findViewById(R.id.podan3_zajindan);
        crack4 = findViewById(R.id.podan4_zajindan);
        crack5 = findViewById(R.id.podan5_zajindan);
        crack6 = findViewById(R.id.podan6_zajindan);
        crack7 = findViewById(R.id.podan7_zajindan);
        crack8 = findViewById(R.id.podan8_zajindan);
        crack9 = findViewById(R.id.podan9_zajindan);

        hammer1 = findViewById(R.id.chuizi1_zajindan);
        hammer2 = findViewById(R.id.chuizi2_zajindan);
        hammer3 = findViewById(R.id.chuizi3_zajindan);
        hammer4 = findViewById(R.id.chuizi4_zajindan);
        hammer5 = findViewById(R.id.chuizi5_zajindan);
        hammer6 = findViewById(R.id.chuizi6_zajindan);
        hammer7 = findViewById(R.id.chuizi7_zajindan);
        hammer8 = findViewById(R.id.chuizi8_zajindan);
        hammer9 = findViewById(R.id.chuizi9_zajindan);

        // The rules text and the back button join the same listener and are handled by their own
        // cases in onClick.
        rulesText = findViewById(R.id.huodongguize_zajindan);
        rulesText.setOnClickListener(this);
        backButton = findViewById(R.id.back_zajindan);
        backButton.setOnClickListener(this);

        positionLayout = findViewById(R.id.tiaozhengweizhi_zajindan);
        // Full width and wrapped height. The top margin equals the status bar height in pixels
        // from AppUtils; for example, 72 px leaves a 72 px gap so the bar clears the area the
        // layout flags let the window draw into.
        LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        int statusBarHeight = AppUtils.getInstance().getStatusBarHeight(instance);
        positionParams.setMargins(0, statusBarHeight, 0, 0);
        positionLayout.setLayoutParams(positionParams);

        // The info panel shows only when the session mode is exactly "1". A null mode or any other
        // value hides it with GONE, so it takes no layout space.
        boolean showInfoPanel = MainActivity.session.mode != null && MainActivity.session.mode.equals("1");
        infoRoot.setVisibility(showInfoPanel ? View.VISIBLE : View.GONE);

        // A TimerTask runs on the Timer's own background thread, so the body hops onto the UI
        // thread through instance.runOnUiThread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                instance.runOnUiThread(new Runnable() {
                    public void run() {
                        root context = root.instance;
                    }
                });
            }
        };

        // Fires at once and then every 100 ms until onDestroy cancels the timer.
        timer.schedule(task, 0, 100); // 启动定时器
        // The same zajindanjiangli key check that every egg tap makes is made once here when the
        // screen opens.
        PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
    }

    public void onResume() {
        super.onResume();
        // Recorded first, so the delayed check posted by onPause can see whether this screen came
        // back or another one took over.
        MainActivity.currentActivity = this;
        // pausedAt is non-null only after a pause that passed the 300 ms check. Otherwise,
        // including the very first resume, this only sets appReady and runs no ad check.
        if (pausedAt != null && MainActivity.appReady) {
            final String mode = MainActivity.session.mode;
            if(mode != null && mode.equals("0")){
                resumedAt = new Date();
                // For example, a pause 25 seconds earlier gives awayTime 25, which meets the
                // 20-second bound and opens splashADActivity. A pause 19 seconds earlier opens
                // nothing.
                int awayTime = AppUtils.getInstance().secondsBetween(pausedAt, resumedAt);
                if (awayTime >= 20){
                    Intent intent = new Intent(zajindan.instance, splashADActivity.class);
                    zajindan.instance.startActivity(intent);
                }
                // Cleared so the same pause is not timed twice. This happens only in mode "0"; in
                // other modes the old timestamp stays.
                pausedAt = null;
            }
        } else {
            MainActivity.appReady = true;
        }
        if (pending) {
        }
    }

    public void onPause() {
        super.onPause();
        // The 300 ms delay gives the next screen time to run its onResume. If
        // MainActivity.currentActivity has moved off this activity by then, pausedAt becomes null,
        // so moving to another screen that sets currentActivity is not timed as time away.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pausedAt = MainActivity.currentActivity == zajindan.instance ? new Date() : null;
            }}, 300);
    }

    public void onLeave() {
    }

    /**
     * super finishes the activity first. instance still refers to it, so in mode "0" it is handed
     * to PageRouter.start and the zajindan key is checked.
     */
    public void onBackPressed() {
        super.onBackPressed();
        onLeave();
        if (instance != null) {
            final String mode = MainActivity.session.mode;
            if(mode != null && mode.equals("0")){
                PageRouter.getInstance().start(instance);
                PageRouter.getInstance().checkAllowed(zajindan.class.getName());
            }
        }
    }

    /**
     * Blocks taps on all nine eggs so no second swing can start while one swing and its reward are
     * under way. enableEggs is the exact reverse.
     */
    public void disableEggs(){
        egg1.setClickable(false);
        egg2.setClickable(false);
        egg3.setClickable(false);
        egg4.setClickable(false);
        egg5.setClickable(false);
        egg6.setClickable(false);
        egg7.setClickable(false);
        egg8.setClickable(false);
        egg9.setClickable(false);
    }

    public void enableEggs(){
        egg1.setClickable(true);
        egg2.setClickable(true);
        egg3.setClickable(true);
        egg4.setClickable(true);
        egg5.setClickable(true);
        egg6.setClickable(true);
        egg7.setClickable(true);
        egg8.setClickable(true);
        egg9.setClickable(true);
    }

    public void onClick(View v)
    {
        // Dispatches on the view id. Every listed case returns, and ids not listed fall through to
        // default and do nothing.
        switch (v.getId()){
            // The ad button on the info panel opens guanggaopage.
            case R.id.dianjiguanggao_info_guanggao: {
                Intent intent = new Intent(instance, guanggaopage.class);
                instance.startActivity(intent);
                return;
            }

            // Hides the info panel for this screen only. It shows again on the next onCreate if
            // the mode is "1".
            case R.id.close_info_guanggao:
                infoRoot.setVisibility(View.GONE);
                return;

            case R.id.jindan1_zajindan:{
                // The count is checked first. At 0 or below only the toast shows, and no view,
                // counter or route changes.
                if(MainActivity.gameData.zajindanCount > 0){
                    // Eggs are disabled before anything else, so a fast second tap cannot start
                    // another swing before awardCoins lowers the count.
                    disableEggs();
                    // Timeline for each tap: at 0 ms the zajindanjiangli key is checked and the
                    // swing starts; at 200 ms the swing ends; at 250 ms the egg cracks and
                    // awardCoins runs; at 600 ms the zajindan "update" key is checked, after the
                    // count has already dropped.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer1.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    // Turns from 0 to -50 degrees, which is 50 degrees counter-clockwise, around
                    // the hammer's own center (0.5f of its width and height).
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    // fillAfter on the set keeps the hammer held at -50 degrees after the 200 ms
                    // swing instead of snapping back.
                    animationSet.setFillAfter(true);

                    hammer1.startAnimation(animationSet);

                    // The 250 ms delay lets the 200 ms swing finish first, so the cracked egg
                    // appears only after the hammer has landed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg1.setVisibility(View.INVISIBLE);
                            crack1.setVisibility(View.VISIBLE);
                            // Passes this activity, though awardCoins runs its UI task through the
                            // static instance.
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    // The toast says the day's egg chances are used up and to try again tomorrow.
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg2, hammer2 and crack2.
            case R.id.jindan2_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                    public void run() {
                    PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer2.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer2.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {

                    public void run() {
                            egg2.setVisibility(View.INVISIBLE);
                            crack2.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg3, hammer3 and crack3.
            case R.id.jindan3_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                    public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer3.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer3.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg3.setVisibility(View.INVISIBLE);
                            crack3.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg4, hammer4 and crack4.
            case R.id.jindan4_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer4.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer4.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg4.setVisibility(View.INVISIBLE);
                            crack4.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg5, hammer5 and crack5.
            case R.id.jindan5_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer5.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer5.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg5.setVisibility(View.INVISIBLE);
                            crack5.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg6, hammer6 and crack6.
            case R.id.jindan6_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer6.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer6.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg6.setVisibility(View.INVISIBLE);
                            crack6.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg7, hammer7 and crack7.
            case R.id.jindan7_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer7.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer7.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg7.setVisibility(View.INVISIBLE);
                            crack7.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg8, hammer8 and crack8.
            case R.id.jindan8_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer8.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer8.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg8.setVisibility(View.INVISIBLE);
                            crack8.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Same flow as the first egg, driving egg9, hammer9 and crack9, the last of the nine.
            case R.id.jindan9_zajindan:{
                if(MainActivity.gameData.zajindanCount > 0){
                    disableEggs();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PageRouter.getInstance().checkAllowed(zajindan.class.getName() + "update");
                        }}, 600
                    );
                    PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                    hammer9.setVisibility(View.VISIBLE);
                    AnimationSet animationSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, -50, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(200);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setStartOffset(0);

                    animationSet.addAnimation(rotateAnimation);
                    animationSet.setFillAfter(true);

                    hammer9.startAnimation(animationSet);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            egg9.setVisibility(View.INVISIBLE);
                            crack9.setVisibility(View.VISIBLE);
                            awardCoins(zajindan.this);
                        }}, 250
                    );
                }else{
                    AppUtils.getInstance().showToast(zajindan.instance,"疯狂砸金蛋次数已用完,明日再砸!");
                }
                return;
            }

            // Opens zhuanpanshuoming with two extras. "info" carries the four numbered rules as
            // one string separated by \n, and "quedinginfo" carries the label for its confirm
            // button.
            case R.id.huodongguize_zajindan:{
                Intent intent = new Intent(instance, zhuanpanshuoming.class);
                intent.putExtra("info","1.每人每天限量参与砸金蛋活动，每砸一次可获得随机黄金豆;\n" +
                                                "2.每次获取黄金豆后，如观看/点击视频，还可以奖励翻倍;\n" +
                                                "3.用户参与本活动，即表示用户已经理解并同意活动规则，每位用户需严格遵守活动规则，完成活动任务后才有奖励，若发现恶意刷黄金豆等作弊行为，则扣除奖励并加入黑名单;\n" +
                                                "4.用户对于本平台活动规则存在疑问，可随时联系我们，在法律许可范围内，活动解释权归星河乐园所有。");
                intent.putExtra("quedinginfo", "确定");
                instance.startActivity(intent);
                return;
            }

            // Goes through onBackPressed, so the on-screen back button and the system back key
            // share the same finish-and-route path.
            case R.id.back_zajindan:
                onBackPressed();
                return;

            default:
                break;
        }
    }

    // Reports the reward, adds 10 coins and uses up one chance
    public static void awardCoins(zajindan activity){
        // Builds a fresh params object on each call, typed "addjinbifromzajindan" and tagged with
        // the user id, and hands it to AppUtils.uploadData.
        RequestParams params = new RequestParams();
        params.type = "addjinbifromzajindan";
        params.userId = MainActivity.gameData.userId;
        AppUtils.getInstance().uploadData(params);
        // Local gold rises by a fixed 10, so 120 becomes 130, and the count drops by one, so 3
        // becomes 2. The only check against a zero count is the one in onClick before the swing.
        MainActivity.gameData.setGold(MainActivity.gameData.gold + 10);
        MainActivity.gameData.setZajindanCount(MainActivity.gameData.zajindanCount - 1);
        // Stored as the string "10", matching the amount added just above.
        MainActivity.gameData.lastReward = "10";
        // AppUtils.refreshActivities is called only after gold and count have been updated.
        AppUtils.getInstance().refreshActivities();
        // awardCoins is called from a Handler runnable on the main thread, so runOnUiThread runs
        // the reward task at once rather than queueing it.
        zajindan.instance.runOnUiThread(new ZajindanRewardTask(zajindan.instance));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the 100 ms task so it no longer fires after this activity is destroyed.
        // The static instance field is left pointing at this activity.
        timer.cancel();
    }
}
