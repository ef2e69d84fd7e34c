/*
 * Shows a page that lays itself out under the system bars, built around a panel image stretched by
 * 57 dp. A target area is sized to sit above the panel's bottom strip, and the content is pushed
 * below the status bar. In ad mode "1", an info strip offers a link to guanggaopage and a close
 * button. Back navigation, from the key or from the back layout, finishes the page and in mode "0"
 * hands it to PageRouter. onPause and onResume use pauseTime and MainActivity.currentActivity to
 * launch splashADActivity after at least 20 seconds away.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.net.AppUtils;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class maibacaige extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate, and cleared in onDestroy only while it still refers to this page. It is the
     * Context for new activities and is checked by onBackPressed and onPause.
     */
    public static maibacaige instance = null;  //本页面实例

    public LinearLayout adContainer;
    public ImageView inviteTemplate;
    public ImageView templateBottom;
    public LinearLayout targetLayout;
    public LinearLayout backLayout;
    public LinearLayout adjustLayout;
    public ImageView closeImage;
    public ImageView adClickImage;
    public LinearLayout rootInfoLayout;
    public Date pauseTime;
    public Date resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏设置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        setContentView(R.layout.maibacaige);

        instance = this;

        //去除全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        inviteTemplate = findViewById(R.id.yaoqingmianban_maibacaige);
        templateBottom = findViewById(R.id.mianbanbottom_maibacaige);
        targetLayout = findViewById(R.id.mubiao_maibacaige);
        adClickImage = findViewById(R.id.dianjiguanggao_info_guanggao);
        adClickImage.setOnClickListener(this);
        rootInfoLayout = findViewById(R.id.root_info_guanggao);
        closeImage = findViewById(R.id.close_info_guanggao); closeImage.setOnClickListener(this);

        adContainer = findViewById(R.id.adcontent_maibacaige);
        backLayout = findViewById(R.id.back_maibacaige); backLayout.setOnClickListener(this);
        adjustLayout = findViewById(R.id.tiaozhengweizhi_maibacaige);
        LinearLayout.LayoutParams adjustParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window draws under the status bar, so a top margin equal to the status bar height
        // keeps this layout's content clear of it.
        adjustParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        adjustLayout.setLayoutParams(adjustParams);

        //点击广告处理
        String nativeSwitch = MainActivity.adSwitch.mode;
        // The ad info strip is shown only in mode "1". Any other mode, or a null one, hides it.
        if(nativeSwitch != null && nativeSwitch.equals("1")){
            rootInfoLayout.setVisibility(View.VISIBLE);
        }else{
            rootInfoLayout.setVisibility(View.GONE);
        }
        //模板处理
        inviteTemplate.measure(0, 0);
        // measure(0, 0) passes an unspecified spec, so these heights are the views' natural sizes
        // before any layout pass.
        int inviteTemplateHeight = inviteTemplate.getMeasuredHeight();
        templateBottom.measure(0, 0);
        int templateBottomHeight = templateBottom.getMeasuredHeight();
        ViewGroup.LayoutParams paramsMianban = inviteTemplate.getLayoutParams();
        // The height is the measured height plus 57 dp converted to pixels, rounded. For example,
        // density 3 gives 57 × 3 + 0.5 = 171.5, which becomes 171.
        paramsMianban.height = inviteTemplateHeight + (int) (Resources.getSystem().getDisplayMetrics().density * 57.0f + 0.5f);
        inviteTemplate.setLayoutParams(paramsMianban);
        ViewGroup.LayoutParams paramsMubiao = targetLayout.getLayoutParams();
        // Same panel height minus the bottom height. For example, 400 + 171 − 100 = 471, which
        // keeps the target above the bottom strip.
        paramsMubiao.height = inviteTemplateHeight + (int) (Resources.getSystem().getDisplayMetrics().density * 57.0f + 0.5f) - templateBottomHeight;
        targetLayout.setLayoutParams(paramsMubiao);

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
                }, 3000);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        root page = root.instance;
                    }
                }, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity.currentActivity = this;
        // splashAllowed becomes true only when no pause is recorded or the flag is already false.
        // A resume with a recorded pause in a mode other than "0" leaves both pauseTime and the
        // flag unchanged. In mode "0", a gap of 20 seconds or more starts splashADActivity.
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
            }
        }else{
            MainActivity.splashAllowed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the page first. Afterwards, in mode "0" and while instance is still set,
        // PageRouter is given this page and checks it by class name.
        super.onBackPressed();

        PageRouter.getInstance();
        if(maibacaige.instance != null){
            String releaseSwitch = MainActivity.adSwitch.mode;
            if(releaseSwitch != null && releaseSwitch.equals("0")){
                PageRouter.getInstance().start(maibacaige.instance);
                PageRouter.getInstance().checkAllowed(maibacaige.class.getName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        switch (buttonId) {
            case R.id.back_maibacaige: {
                // The on-screen back layout reuses the back key path, so both run the same
                // PageRouter steps.
                onBackPressed();
                break;
            }
            case R.id.dianjiguanggao_info_guanggao: {
                // Opens guanggaopage with no extras, unlike the reward panel, which passes a
                // source tag and a coin amount.
                Intent intent = new Intent(instance, guanggaopage.class);
                instance.startActivity(intent);
                break;
            }
            case R.id.close_info_guanggao: {
                rootInfoLayout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // After 300 ms, a pause time is kept only if no other page has taken currentActivity, so
        // onResume measures only time spent outside those pages.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if(MainActivity.currentActivity == maibacaige.instance){
                            pauseTime = new Date();
                        }else{
                            pauseTime = null;
                        }
                    }
                }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field lets go of this page once it is gone.
        if (instance == this) {
            instance = null;
        }
    }
}
