/*
 * Shows a dimmed result dialog for a step milestone named by the "info" extra, with a button to
 * double the reward and a close button. What the double button does depends on
 * MainActivity.adSettings.adstat: it opens guanggaopage with a coin amount, shows a toast, or
 * shows a loading overlay and starts polling. The polling keys are the same strings jianglijieguo
 * checks in its "frompage" extra, and that dialog later calls closePage here through the static
 * instance. Closing also restores the exchange button on HomeFragment. Like the other pages,
 * onPause and onResume share date3 and MainActivity.currentActivity to restart the splash page
 * after 20 seconds or more in the background.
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

import androidx.core.content.res.ResourcesCompat;

import app.ui.HomeFragment;
import app.net.AppUtils;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class jianglijieguobushu extends Activity implements View.OnClickListener, View.OnTouchListener{

    /**
     * Set in onCreate. jianglijieguo uses it to post RewardResultHideTask and closePage, and this
     * class uses it as the Context for its intents.
     */
    public static jianglijieguobushu instance;

    /**
     * Hold the pause time and the resume time, playing the same roles as pauseTime and resumeTime
     * in the other pages.
     */
    public Date date3;
    public Date date4;

    public ImageView danzhuevent;
    public TextView jixu;
    public TextView fanbei;
    public LinearLayout adcontent;
    public RelativeLayout rootLayout;
    public RelativeLayout loadingLayout;
    public ImageView guanbi;
    public ImageView shang;
    public ImageView xia;

    /**
     * The "info" extra. The fanbei branch compares it with four exact step labels, so it must be
     * non-null when adstat is "1" or "0".
     */
    public String info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jianglijieguobushu);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);

        instance=this;

        info = getIntent().getStringExtra("info");

        adcontent = (LinearLayout)findViewById(R.id.adcontent_jianglijieguobushu);
        danzhuevent = (ImageView)findViewById(R.id.danzhuevent_jianglijieguobushu);
        danzhuevent.setOnClickListener(this);
        jixu = (TextView)findViewById(R.id.jixu_jianglijieguobushu);
        jixu.setOnClickListener(this);
        fanbei = (TextView)findViewById(R.id.fanbei_jianglijieguobushu);
        fanbei.setOnClickListener(this);

        rootLayout = (RelativeLayout)findViewById(R.id.root_jianglijieguobushu);
        loadingLayout = (RelativeLayout)findViewById(R.id.loading_jianglijieguobushu);
        guanbi = (ImageView)findViewById(R.id.guanbi_jianglijieguobushu);
        guanbi.setOnClickListener(this);
        shang = findViewById(R.id.shang_jianglijieguobushu);
        xia = findViewById(R.id.xia_jianglijieguobushu);

        Handler handler = new Handler();
        // After 1000 ms, jixu is removed and guanbi appears. shang and xia are shown only for
        // adstat "1" or "2". A null or other value leaves them as the layout defines them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jixu.setVisibility(View.GONE);
                guanbi.setVisibility(View.VISIBLE);
                String adstat = MainActivity.adSettings.adstat;
                if (adstat != null) {
                    if(adstat.equals("1")
                            || MainActivity.adSettings.adstat.equals("2")){
                        shang.setVisibility(View.VISIBLE);
                        xia.setVisibility(View.VISIBLE);
                    }
                }
            }
        },1000);

        Handler handler0 = new Handler();
        handler0.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                }
                else{

                }
            }
        },200);

        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                    return;
                }
                else{

                }
            }
        },400);

        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                    return;
                }
                else{

                }
            }
        },600);

        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                    return;
                }
                else{

                }
            }
        },800);

        Handler handler4 = new Handler();
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                    return;
                }
                else{

                }
            }
        },1000);

        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                    return;
                }
                else{

                }
            }
        },1500);

        Handler handler6 = new Handler();
        handler6.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                    return;
                }
                else{

                }
            }
        },2000);

        Handler handler7 = new Handler();
        handler7.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(root.instance == null){
                    return;
                }
                else{

                }
            }
        },3000);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Hides both layouts before finish() so nothing flashes while the page closes. It is called
     * from guanbi and from jianglijieguo's queding handler. It passes jianglijieguo's class name
     * to checkAllowed, the same argument jianglijieguo passes.
     */
    public void closePage(){
        loadingLayout.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        finish();
        PageRouter.getInstance().checkAllowed(jianglijieguo.class.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fanbei_jianglijieguobushu:

                // There are three modes. "1" opens guanggaopage with a coin amount, "2" only shows
                // a toast, and "0" shows loading and starts polling. A null adstat does nothing.
                String adstat = MainActivity.adSettings.adstat;
                if (adstat != null) {
                    if(adstat.equals("1")){
                        Intent intent = new Intent(instance, guanggaopage.class);
                        intent.putExtra("info","jianglijieguobushu");
                        // Sets the default "0" first. A matching label then overwrites it, because
                        // a later putExtra with the same key replaces the earlier value. For
                        // example, "满3000步" ends with jinbi "140", and an unmatched label keeps
                        // "0".
                        intent.putExtra("jinbi","0");
                        if (info.equals("满1500步")) {
                            intent.putExtra("jinbi","100");
                        }
                        if (info.equals("满3000步")) {
                            intent.putExtra("jinbi","140");
                        }
                        if (info.equals("满4500步")) {
                            intent.putExtra("jinbi","180");
                        }
                        if (info.equals("满6000步")) {
                            intent.putExtra("jinbi","200");
                        }
                        instance.startActivity(intent);
                    }
                    else if(adstat.equals("2")){
                        AppUtils.getInstance().showToast(instance,"当前暂无奖励信息!");
                    }
                    else if(adstat.equals("0")){
                        // The overlay is shown before polling starts. If info matches none of the
                        // four labels, the overlay stays visible and no polling begins.
                        loadingLayout.setVisibility(View.VISIBLE);
                        if (info.equals("满1500步")) {
                            // Each key equals one of the duihuanbushu frompage values that
                            // jianglijieguo handles by calling closePage on this page.
                            AppUtils.getInstance().startPolling("duihuanbushu1500AD");
                        }
                        if (info.equals("满3000步")) {
                            AppUtils.getInstance().startPolling("duihuanbushu3000AD");
                        }
                        if (info.equals("满4500步")) {
                            AppUtils.getInstance().startPolling("duihuanbushu4500AD");
                        }
                        if (info.equals("满6000步")) {
                            AppUtils.getInstance().startPolling("duihuanbushu6000AD");
                        }
                    }
                }

                break;
            case R.id.guanbi_jianglijieguobushu:

                // Closes this page first, then resets HomeFragment's exchangeButton to clickable,
                // with its background and label text. HomeFragment.instance must be set.
                closePage();

                HomeFragment.instance.exchangeButton.setClickable(true);

                // The padding is read before setBackground and written back afterwards, because a
                // new background drawable can replace a view's padding with its own.
                int paddingLeft1 = HomeFragment.instance.exchangeButton.getPaddingLeft();
                int paddingRight1 = HomeFragment.instance.exchangeButton.getPaddingRight();
                int paddingTop1 = HomeFragment.instance.exchangeButton.getPaddingTop();
                int paddingBottom1 = HomeFragment.instance.exchangeButton.getPaddingBottom();
                HomeFragment.instance.exchangeButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_zuanqian_chengse, null));
                HomeFragment.instance.exchangeButton.setPadding(paddingLeft1, paddingRight1, paddingTop1, paddingBottom1);

                int paddingLeft = HomeFragment.instance.exchangeButton.getPaddingLeft();
                int paddingRight = HomeFragment.instance.exchangeButton.getPaddingRight();
                int paddingTop = HomeFragment.instance.exchangeButton.getPaddingTop();
                int paddingBottom = HomeFragment.instance.exchangeButton.getPaddingBottom();
                HomeFragment.instance.exchangeButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_zuanqian_chengse, null));
                HomeFragment.instance.exchangeButton.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);

                HomeFragment.instance.exchangeButton.setText("兑换黄金豆");

                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {

            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;

        // While this page is in front, MainActivity.loadingLayout refers to this page's overlay,
        // the same one fanbei shows in adstat "0" mode.
        MainActivity.loadingLayout = loadingLayout;

        // back after 20 seconds or more in the background: show the splash ad again
        if (date3 != null
                && MainActivity.shanchu) {
            String adstat = MainActivity.adSettings.adstat;
            if (adstat != null && adstat.equals("0")) {
                date4 = new Date();
                int seconds = AppUtils.getInstance().secondsBetween(date3, date4);
                if(seconds >= 20){
                    Intent i = new Intent(jianglijieguobushu.instance, splashADActivity.class);
                    jianglijieguobushu.instance.startActivity(i);
                }
                date3 = null;
                return;
            }
        }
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
                // A different currentActivity here means another page of the app took the front within 300
                // ms, so no background time is kept.
                if(MainActivity.currentActivity
                        == jianglijieguobushu.instance){
                    date3 = new Date();
                }
                else{
                    date3 = null;
                }
            }
        }, 300);
    }
}
