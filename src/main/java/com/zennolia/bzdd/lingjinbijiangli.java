/*
 * Shows a dimmed, dialog-style reward panel whose text comes from the "info" intent extra. One
 * button starts an ad flow chosen by MainActivity.adSwitch.mode, and a close button appears after
 * one second. Closing calls closeReward, which finishes the page and stops the bouncing coin
 * bubble on HomeFragment or HeshuiFragment named by MainActivity.jinbiSlot or
 * MainActivity.currentJinbiEvent, then clears both selectors. onPause and onResume share pauseTime
 * with the static MainActivity.currentActivity, so coming back after at least 20 seconds in the
 * background can launch splashADActivity.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.HeshuiFragment;
import app.ui.HomeFragment;
import app.net.AppUtils;
import app.flow.PageRouter;
import app.flow.ToggleState;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class lingjinbijiangli extends Activity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onCreate to the newest panel. onPause compares MainActivity.currentActivity with it,
     * and the click handlers use it as the Context for new activities.
     */
    public static lingjinbijiangli instance = null;  //本页面实例

    public RelativeLayout rootLayout;
    public LinearLayout adContainer;
    public RelativeLayout loadingLayout;
    public ImageView singleEventImage;
    public TextView continueText;
    public TextView doubleText;
    public TextView infoText;
    public ImageView closeButton;
    public ImageView upArrow;
    public ImageView downArrow;
    /**
     * Stamped 300 ms after onPause, but only when this page is still the current activity.
     * onResume reads it to measure the time away and then sets it back to null.
     */
    public Date pauseTime;
    public Date resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lingjinbijiangli);

        //窗口
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window was just set to full width and content height, so this 0.85 dim darkens most
        // of the page behind it and the panel reads as a dialog.
        getWindow().setDimAmount(0.85f);

        instance = this;
        adContainer = findViewById(R.id.adcontent_lingjinbijiangli);
        loadingLayout = findViewById(R.id.loading_lingjinbijiangli);
        rootLayout = findViewById(R.id.root_lingjinbijiangli);

        // The extra is shown unchanged in infoText. Its characters at index 1 and 2 are later sent
        // on as the coin amount, so the shape of this text matters.
        String info = getIntent().getStringExtra("info");
        singleEventImage = findViewById(R.id.danzhuevent_lingjinbijiangli); singleEventImage.setOnClickListener(this);
        continueText = findViewById(R.id.jixu_lingjinbijiangli);
        doubleText = findViewById(R.id.fanbei_lingjinbijiangli); doubleText.setOnClickListener(this);
        infoText = findViewById(R.id.info_lingjinbijiangli); infoText.setText(info);
        closeButton = findViewById(R.id.guanbi_lingjinbijiangli); closeButton.setOnClickListener(this);
        upArrow = findViewById(R.id.shang_lingjinbijiangli);
        downArrow = findViewById(R.id.xia_lingjinbijiangli);

        // After one second the continue hint is replaced by the close button. The up and down
        // arrows appear only for ad modes "1" and "2".
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        continueText.setVisibility(View.GONE);
                        closeButton.setVisibility(View.VISIBLE);
                        //控制显隐
                        String nativeSwitch = MainActivity.adSwitch.mode;
                        if(nativeSwitch != null && (nativeSwitch.equals("1") || MainActivity.adSwitch.mode.equals("2"))){
                            upArrow.setVisibility(View.VISIBLE);
                            downArrow.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);

        //计时
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 200);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 400);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 600);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 800);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 1000);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 1500);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 2000);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Publishing this page lets the delayed check in onPause tell whether the app went to the
        // background or to another page that also records itself here.
        MainActivity.currentActivity = this;
        MainActivity.loadingView = loadingLayout;
        // A splash ad can follow only a resume after a recorded pause, with splashAllowed set and
        // in mode "0". For example, a 25-second gap launches splashADActivity and a 10-second gap
        // does not. Either way pauseTime is cleared, and the early return leaves splashAllowed as
        // it is. Every other path sets splashAllowed to true.
        if (pauseTime != null && MainActivity.splashAllowed) {
            //开屏广告轮播
            String openSwitch = MainActivity.adSwitch.mode;
            if(openSwitch != null && openSwitch.equals("0")){
                resumeTime = new Date();
                int intervalTime = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);
                if(intervalTime >= 20){
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                pauseTime = null;
                return;
            }
        }
        MainActivity.splashAllowed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The 300 ms delay lets the next page's onResume run first. If currentActivity still
        // points here, the app went to the background and the pause time is kept. Otherwise
        // another page covered the panel, and no splash timing applies.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if(MainActivity.currentActivity == lingjinbijiangli.instance){
                            pauseTime = new Date();
                        }else{
                            pauseTime = null;
                        }
                    }
                }, 300);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fanbei_lingjinbijiangli: {
                // The loading overlay stays up until the chosen flow changes it. Only mode "2"
                // hides it here, so a null or unknown mode leaves it showing.
                loadingLayout.setVisibility(View.VISIBLE);

                if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 1){
                    String s = MainActivity.videoConfig.homeVideo1;
                }else if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 2){
                    String s = MainActivity.videoConfig.homeVideo2;
                }else if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 3){
                    String s = MainActivity.videoConfig.homeVideo3;
                }else if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 4){
                    String s = MainActivity.videoConfig.homeVideo4;
                }else if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 1){
                    String s = MainActivity.videoConfig.heshuiVideo1;
                }else if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 2){
                    String s = MainActivity.videoConfig.heshuiVideo2;
                }else if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 3){
                    String s = MainActivity.videoConfig.heshuiVideo3;
                }else if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 4){
                    String s = MainActivity.videoConfig.heshuiVideo4;
                }

                // Mode "1" opens guanggaopage with the source tag and the coin amount. Mode "2"
                // reports that no reward is available. Mode "0" starts polling under the
                // "lingjinbijiangliAD" tag.
                String nativeSwitch = MainActivity.adSwitch.mode;
                if(nativeSwitch != null && nativeSwitch.equals("1")){
                    Intent intent = new Intent(instance, guanggaopage.class);
                    intent.putExtra("info", "lingjinbijiangli");
                    // Takes the characters at index 1 and 2, so "+50x" gives "50". The info text
                    // must be at least three characters long, or substring throws.
                    intent.putExtra("jinbi", infoText.getText().toString().substring(1, 3));
                    instance.startActivity(intent);
                }else if(nativeSwitch != null && nativeSwitch.equals("2")){
                    loadingLayout.setVisibility(View.GONE);
                    AppUtils.getInstance().showToast(instance,"当前暂无奖励信息!");
                }else if(nativeSwitch != null && nativeSwitch.equals("0")){
                    ToggleState.getInstance();
                    AppUtils.getInstance().startPolling("lingjinbijiangliAD");
                }
                break;
            }
            case R.id.guanbi_lingjinbijiangli: {
                closeReward();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides the panel before finishing so it disappears at once, then lets PageRouter check the
     * page by its class name. Stopping a bubble means clearing its animation, dropping its pending
     * handler callbacks, hiding it and setting its stopped flag. Both fragment instances are used
     * directly, so both must exist when this runs.
     */
    public void closeReward(){
        this.loadingLayout.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        this.finish();
        //状态控制
        PageRouter.getInstance().checkAllowed(lingjinbijiangli.class.getName());
        //移除背景动画
        if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 1){
            HomeFragment.instance.jinbiLayout1.clearAnimation();
            HomeFragment.instance.bounceHandler1.removeCallbacksAndMessages(null);
            HomeFragment.instance.jinbiLayout1.setVisibility(View.GONE);
            HomeFragment.instance.bounceStopped1 = true;
        }else if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 2){
            HomeFragment.instance.jinbiLayout2.clearAnimation();
            HomeFragment.instance.bounceHandler2.removeCallbacksAndMessages(null);
            HomeFragment.instance.jinbiLayout2.setVisibility(View.GONE);
            HomeFragment.instance.bounceStopped2 = true;
        }else if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 3){
            HomeFragment.instance.jinbiLayout3.clearAnimation();
            HomeFragment.instance.bounceHandler3.removeCallbacksAndMessages(null);
            HomeFragment.instance.jinbiLayout3.setVisibility(View.GONE);
            HomeFragment.instance.bounceStopped3 = true;
        }else if(MainActivity.jinbiSlot != null && MainActivity.jinbiSlot == 4){
            HomeFragment.instance.jinbiLayout4.clearAnimation();
            HomeFragment.instance.bounceHandler4.removeCallbacksAndMessages(null);
            HomeFragment.instance.jinbiLayout4.setVisibility(View.GONE);
            HomeFragment.instance.bounceStopped4 = true;
        }
        // This chain is separate from the HomeFragment chain above, so a slot and an event that
        // are set together are both stopped in one close.
        if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 1){
            HeshuiFragment.instance.jinbi1Layout.clearAnimation();
            HeshuiFragment.instance.jinbiHandler1.removeCallbacksAndMessages(null);
            HeshuiFragment.instance.jinbi1Layout.setVisibility(View.GONE);
            HeshuiFragment.instance.bounceStopped1 = true;
        }else if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 2){
            HeshuiFragment.instance.jinbi2Layout.clearAnimation();
            HeshuiFragment.instance.jinbiHandler2.removeCallbacksAndMessages(null);
            HeshuiFragment.instance.jinbi2Layout.setVisibility(View.GONE);
            HeshuiFragment.instance.bounceStopped2 = true;
        }else if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 3){
            HeshuiFragment.instance.jinbi3Layout.clearAnimation();
            HeshuiFragment.instance.jinbiHandler3.removeCallbacksAndMessages(null);
            HeshuiFragment.instance.jinbi3Layout.setVisibility(View.GONE);
            HeshuiFragment.instance.bounceStopped3 = true;
        }else if(MainActivity.currentJinbiEvent != null && MainActivity.currentJinbiEvent == 4){
            HeshuiFragment.instance.jinbi4Layout.clearAnimation();
            HeshuiFragment.instance.jinbiHandler4.removeCallbacksAndMessages(null);
            HeshuiFragment.instance.jinbi4Layout.setVisibility(View.GONE);
            HeshuiFragment.instance.bounceStopped4 = true;
        }
        // Clearing both selectors after the stop means a later panel or a later close cannot act
        // on the same bubble again.
        MainActivity.jinbiSlot = null;
        MainActivity.currentJinbiEvent = null;
        //恢复显示
        if(HomeFragment.instance.jinbiLayout1.getVisibility() == View.VISIBLE){
            // Bubbles that are still visible get their event icon shown again. The one just
            // stopped is GONE and is skipped.
            HomeFragment.instance.jinbiEvent1Icon.setVisibility(View.VISIBLE);
        }
        if(HomeFragment.instance.jinbiLayout2.getVisibility() == View.VISIBLE){
            HomeFragment.instance.jinbiEvent2Icon.setVisibility(View.VISIBLE);
        }
        if(HomeFragment.instance.jinbiLayout3.getVisibility() == View.VISIBLE){
            HomeFragment.instance.jinbiEvent3Icon.setVisibility(View.VISIBLE);
        }
        if(HomeFragment.instance.jinbiLayout4.getVisibility() == View.VISIBLE){
            HomeFragment.instance.jinbiEvent4Icon.setVisibility(View.VISIBLE);
        }
        if(HeshuiFragment.instance.jinbi1Layout.getVisibility() == View.VISIBLE){
            HeshuiFragment.instance.jinbiEventImage1.setVisibility(View.VISIBLE);
        }
        if(HeshuiFragment.instance.jinbi2Layout.getVisibility() == View.VISIBLE){
            HeshuiFragment.instance.jinbiEventImage2.setVisibility(View.VISIBLE);
        }
        if(HeshuiFragment.instance.jinbi3Layout.getVisibility() == View.VISIBLE){
            HeshuiFragment.instance.jinbiEventImage3.setVisibility(View.VISIBLE);
        }
        if(HeshuiFragment.instance.jinbi4Layout.getVisibility() == View.VISIBLE){
            HeshuiFragment.instance.jinbiEventImage4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so the back key does not dismiss the panel.
     */
    @Override
    public void onBackPressed() {
    }
}
