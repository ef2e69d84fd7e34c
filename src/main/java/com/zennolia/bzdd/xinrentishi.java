/*
 * Prompt for new users that shows a random expected reward and offers a WeChat login shortcut and
 * a close button. The login tap drives other screens through their static instances: it clicks
 * MineFragment's bind layout and jumps root's view pager to page 3. It shares the pause-time and
 * splash-ad logic of the other prompts. Pressing back finishes the prompt and clears its static
 * instance.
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
import android.widget.TextView;

import app.ui.MineFragment;
import app.net.AppUtils;

import app.util.QuoteBuilder;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class xinrentishi extends Activity implements View.OnClickListener, android.view.View.OnTouchListener {
    public static xinrentishi instance;
    public ImageView singleEventImage;
    public ImageView closeButton;
    public TextView wechatLoginButton;

    public LinearLayout rootLayout;
    public TextView expectedAmountView;
    public Date pauseTime;
    public Date resumeTime;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.xinrentishi);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);
        instance = this;

        rootLayout = (LinearLayout) findViewById(R.id.root_xinrentishi);

        singleEventImage = (ImageView) findViewById(R.id.danzhuevent_xinrentishi);
        singleEventImage.setOnClickListener(this);

        closeButton = (ImageView) findViewById(R.id.guanbi_xinrentishi);
        closeButton.setOnClickListener(this);

        expectedAmountView = (TextView) findViewById(R.id.yujihuode_xinrentishi);
        // The amount comes from AppUtils.randomInRange with bounds 23000 and 39000 and is built
        // with a leading plus sign by QuoteBuilder, e.g. 30512 shows as "+30512". A recreated
        // activity picks a new number.
        int amount = AppUtils.getInstance().randomInRange(23000, 39000);
        String amountText = QuoteBuilder.newBuilder("+").append(amount).toString();
        expectedAmountView.setText(amountText);

        wechatLoginButton = (TextView) findViewById(R.id.weixindenglu_xinrentishi);
        wechatLoginButton.setOnClickListener(this);

    }

    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;

        // Skips the splash, and resets splashAdEnabled to true, unless a pause was recorded, the
        // flag is true and adMode is exactly "0".
        if(pauseTime==null||(!MainActivity.splashAdEnabled)||MainActivity.appConfig.adMode==null||(!MainActivity.appConfig.adMode.equals("0"))){
            MainActivity.splashAdEnabled =true;
        }else{
            // Re-show the splash ad when returning after a long enough pause
            resumeTime = new Date();
            long diff = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);
            // With a pause time and secondsBetween at 20 or more (say 45), the splash activity
            // starts; at 10 nothing opens. pauseTime is cleared either way.
            if(diff>=20) {
                Intent i = new Intent(instance, splashADActivity.class);
                xinrentishi.instance.startActivity(i);
            }
            pauseTime =null;
        }

    }

    @Override
    public void onBackPressed() {
        rootLayout.setVisibility(View.INVISIBLE);
        super.onBackPressed();
        // Cleared after finishing, so the static field no longer points at a closed prompt; the
        // delayed pause check that follows then compares currentActivity against null.
        instance = null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.weixindenglu_xinrentishi:
                MainActivity mainActivity = MainActivity.instance;
                // Requires MineFragment.instance and root.instance to be non-null, or this throws.
                // The prompt itself is not closed by this branch.
                MineFragment.instance.bindWechatLoginLayout.callOnClick();
                // Page index 3 with smoothScroll false jumps straight there without animation.
                root.instance.viewPager.setCurrentItem(3, false);
                break;
            case R.id.guanbi_xinrentishi:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After 300 ms the time is stored only if no other page has become
        // MainActivity.currentActivity, so moving within the app leaves pauseTime null.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                pauseTime = MainActivity.currentActivity == xinrentishi.this.instance?new Date():null;
            }
        }, 300);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();

        return false;
    }

}
