/*
 * Shows a dimmed, full-width dialog-style screen where the user turns eight fixed times of day on
 * or off, plus a select-all toggle, and then schedules an alarm for each chosen time through
 * AppUtils.setAlarm before opening a success screen. Each view's selection state is kept in its
 * tag ("show" for selected, null or "close" for unselected), and s_xz flips that tag and restyles
 * the view to match. onClick routes every tap and keeps the select-all state in line with
 * single-slot changes. onPause records when the app went to the background. onResume uses that
 * time, with MainActivity's shared ad settings, to decide whether to launch the splash screen.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.QuoteBuilder;
import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class naozhongshezhi extends Activity implements View.OnClickListener {
    /**
     * Static pointer to the most recently created instance. onPause compares
     * MainActivity.currentActivity against it, and openSuccessPage and the splash launch use it as
     * the Context.
     */
    public static naozhongshezhi instance;
    public ImageView closeButton;
    /**
     * Each slot's tag holds its state: null or "close" means unselected and "show" means selected.
     * selectAllButton uses the same tags. onClick's select-all branch sets "true" only briefly,
     * and s_xz treats it like "show".
     */
    public TextView selectAllButton, confirmButton, slot0630, slot0830, slot1000, slot1230, slot1500, slot1700, slot1900, slot2100;
    /**
     * pauseTime is set only when, 300 ms after onPause, this screen is still
     * MainActivity.currentActivity. onResume reads it and then clears it.
     */
    public Date pauseTime, resumeTime;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.naozhongshezhi);
        // Full width, content height and a 0.85 dim make the activity appear as a dialog over the
        // darkened previous screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);
        // Set before any click can arrive, because openSuccessPage, onResume and onPause read
        // instance rather than this.
        instance = this;
        TextView textView = (TextView) findViewById(R.id.quedingshezhi_naozhongshezhi);
        confirmButton = textView;
        textView.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.guanbi_naozhongshezhi);
        closeButton = imageView;
        imageView.setOnClickListener(this);
        TextView textView2 = (TextView) findViewById(R.id.qunxuan_naozhongshezhi);
        selectAllButton = textView2;
        textView2.setOnClickListener(this);
        TextView textView3 = (TextView) findViewById(R.id.nao0630_naozhongshezhi);
        slot0630 = textView3;
        textView3.setOnClickListener(this);
        TextView textView4 = (TextView) findViewById(R.id.nao0830_naozhongshezhi);
        slot0830 = textView4;
        textView4.setOnClickListener(this);
        TextView textView5 = (TextView) findViewById(R.id.nao1000_naozhongshezhi);
        slot1000 = textView5;
        textView5.setOnClickListener(this);
        TextView textView6 = (TextView) findViewById(R.id.nao1230_naozhongshezhi);
        slot1230 = textView6;
        textView6.setOnClickListener(this);
        TextView textView7 = (TextView) findViewById(R.id.nao1500_naozhongshezhi);
        slot1500 = textView7;
        textView7.setOnClickListener(this);
        TextView textView8 = (TextView) findViewById(R.id.nao1700_naozhongshezhi);
        slot1700 = textView8;
        textView8.setOnClickListener(this);
        TextView textView9 = (TextView) findViewById(R.id.nao1900_naozhongshezhi);
        slot1900 = textView9;
        textView9.setOnClickListener(this);
        TextView textView10 = (TextView) findViewById(R.id.nao2100_naozhongshezhi);
        slot2100 = textView10;
        textView10.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // 从后台返回且离开时间足够长时展示开屏页
        if (this.pauseTime != null && MainActivity.resumeAdEnabled.booleanValue()) {
            String str = MainActivity.adConfig.status;
            // The splash check runs only when the ad status is "0". With any other status,
            // pauseTime stays set and resumeAdEnabled is left unchanged.
            if (str != null && str.equals("0")) {
                this.resumeTime = new Date();
                // Example: paused and then resumed 25 seconds later gives 25 >= 20, so the splash
                // activity starts. A return after 12 seconds shows nothing.
                if (AppUtils.getInstance().secondsBetween(this.pauseTime, this.resumeTime) >= 20) {
                    instance.startActivity(new Intent(instance, splashADActivity.class));
                }
                // Clearing pauseTime stops a later resume from showing the splash again without a
                // new trip to the background. The return skips the else branch.
                this.pauseTime = null;
                return;
            }
        } else {
            // Reached when no background trip was recorded or the flag was false. A false
            // resumeAdEnabled therefore suppresses the splash for one resume only and is switched
            // back on here.
            MainActivity.resumeAdEnabled = true;
        }
    }

    /**
     * Toggles one view between selected and unselected. A null or "close" tag becomes "show" with
     * the selected background and white text. Any other tag, including "show" and "true", becomes
     * "close" with the plain background and the heshuitext color.
     */
    public final void s_xz(TextView textView) {
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        int paddingBottom;
        if (textView.getTag() == null || QuoteBuilder.tagEquals(textView, "close")) {
            textView.setTag("show");
            // The padding is read before setBackgroundResource, because setting a background
            // drawable can replace the view's padding with the drawable's own padding. The saved
            // values are then passed back through setPadding.
            int paddingLeft2 = textView.getPaddingLeft();
            int paddingRight2 = textView.getPaddingRight();
            int paddingTop2 = textView.getPaddingTop();
            int paddingBottom2 = textView.getPaddingBottom();
            textView.setBackgroundResource(R.drawable.button_heshui_naozhongtext);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setPadding(paddingLeft2, paddingRight2, paddingTop2, paddingBottom2);
            paddingLeft = textView.getPaddingLeft();
            paddingRight = textView.getPaddingRight();
            paddingTop = textView.getPaddingTop();
            paddingBottom = textView.getPaddingBottom();
            textView.setBackgroundResource(R.drawable.button_heshui_naozhongtext);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setTag("close");
            int paddingLeft3 = textView.getPaddingLeft();
            int paddingRight3 = textView.getPaddingRight();
            int paddingTop3 = textView.getPaddingTop();
            int paddingBottom3 = textView.getPaddingBottom();
            textView.setTextColor(getResources().getColor(R.color.heshuitext));
            textView.setBackgroundResource(R.drawable.button_heshui_text);
            textView.setPadding(paddingLeft3, paddingRight3, paddingTop3, paddingBottom3);
            paddingLeft = textView.getPaddingLeft();
            paddingRight = textView.getPaddingRight();
            paddingTop = textView.getPaddingTop();
            paddingBottom = textView.getPaddingBottom();
            textView.setTextColor(getResources().getColor(R.color.heshuitext));
            textView.setBackgroundResource(R.drawable.button_heshui_text);
        }
        textView.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each tap changes tags and styles through s_xz. Slot and select-all cases end at the single
     * s_xz call after the switch, on the view left in textView.
     */
    public void onClick(View view) {
        TextView textView;
        switch (view.getId()) {
            case R.id.guanbi_naozhongshezhi:
                // For this Activity, super.onBackPressed finishes the screen, so the close button
                // dismisses it without scheduling anything.
                onBackPressed();
                return;
            case R.id.nao0630_naozhongshezhi:
                s_xz(slot0630);
                // Forcing selectAllButton to "show" means the s_xz after the switch flips it to
                // "close". Any manual change to a single slot therefore clears the select-all
                // state.
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.nao0830_naozhongshezhi:
                s_xz(slot0830);
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.nao1000_naozhongshezhi:
                s_xz(slot1000);
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.nao1230_naozhongshezhi:
                s_xz(slot1230);
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.nao1500_naozhongshezhi:
                s_xz(slot1500);
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.nao1700_naozhongshezhi:
                s_xz(slot1700);
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.nao1900_naozhongshezhi:
                s_xz(slot1900);
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.nao2100_naozhongshezhi:
                s_xz(slot2100);
                this.selectAllButton.setTag("show");
                textView = this.selectAllButton;
                break;
            case R.id.qunxuan_naozhongshezhi:
                // When select-all is off, every slot is first forced to "close" so that its s_xz
                // turns it to "show", whatever it was before. slot2100 is toggled by the shared
                // s_xz after the switch, so all eight end selected and select-all ends as "show".
                if (this.selectAllButton.getTag() == null || QuoteBuilder.tagEquals(this.selectAllButton, "close")) {
                    this.slot0630.setTag("close");
                    this.slot0830.setTag("close");
                    this.slot1000.setTag("close");
                    this.slot1230.setTag("close");
                    this.slot1500.setTag("close");
                    this.slot1700.setTag("close");
                    this.slot1900.setTag("close");
                    this.slot2100.setTag("close");
                } else if (QuoteBuilder.tagEquals(this.selectAllButton, "show")) {
                    this.slot0630.setTag("true");
                    this.slot0830.setTag("true");
                    this.slot1000.setTag("true");
                    this.slot1230.setTag("true");
                    this.slot1500.setTag("true");
                    this.slot1700.setTag("true");
                    this.slot1900.setTag("true");
                    this.slot2100.setTag("true");
                } else {
                    // Any other tag on selectAllButton leaves every view unchanged.
                    return;
                }
                s_xz(this.selectAllButton);
                s_xz(this.slot0630);
                s_xz(this.slot0830);
                s_xz(this.slot1000);
                s_xz(this.slot1230);
                s_xz(this.slot1500);
                s_xz(this.slot1700);
                s_xz(this.slot1900);
                textView = this.slot2100;
                break;
            case R.id.quedingshezhi_naozhongshezhi:
                Boolean handled = Boolean.FALSE;
                // With select-all on, all eight times are scheduled without reading the individual
                // slot tags.
                if (this.selectAllButton.getTag() != null && QuoteBuilder.tagEquals(this.selectAllButton, "show")) {
                    AppUtils.getInstance().setAlarm(6, 30);
                    AppUtils.getInstance().setAlarm(8, 30);
                    AppUtils.getInstance().setAlarm(10, 0);
                    AppUtils.getInstance().setAlarm(12, 30);
                    AppUtils.getInstance().setAlarm(15, 0);
                    AppUtils.getInstance().setAlarm(17, 0);
                    AppUtils.getInstance().setAlarm(19, 0);
                    AppUtils.getInstance().setAlarm(21, 0);
                    handled = Boolean.TRUE;
                } else {
                    // Otherwise each slot tagged "show" schedules its own time. For example, if
                    // only slot0830 and slot1900 are selected, the calls are setAlarm(8, 30) and
                    // setAlarm(19, 0).
                    if (this.slot0630.getTag() != null && QuoteBuilder.tagEquals(this.slot0630, "show")) {
                        AppUtils.getInstance().setAlarm(6, 30);
                        handled = Boolean.TRUE;
                    }
                    if (this.slot0830.getTag() != null && QuoteBuilder.tagEquals(this.slot0830, "show")) {
                        AppUtils.getInstance().setAlarm(8, 30);
                        handled = Boolean.TRUE;
                    }
                    if (this.slot1000.getTag() != null && QuoteBuilder.tagEquals(this.slot1000, "show")) {
                        AppUtils.getInstance().setAlarm(10, 0);
                        handled = Boolean.TRUE;
                    }
                    if (this.slot1230.getTag() != null && QuoteBuilder.tagEquals(this.slot1230, "show")) {
                        AppUtils.getInstance().setAlarm(12, 30);
                        handled = Boolean.TRUE;
                    }
                    if (this.slot1500.getTag() != null && QuoteBuilder.tagEquals(this.slot1500, "show")) {
                        AppUtils.getInstance().setAlarm(15, 0);
                        handled = Boolean.TRUE;
                    }
                    if (this.slot1700.getTag() != null && QuoteBuilder.tagEquals(this.slot1700, "show")) {
                        AppUtils.getInstance().setAlarm(17, 0);
                        handled = Boolean.TRUE;
                    }
                    if (this.slot1900.getTag() != null && QuoteBuilder.tagEquals(this.slot1900, "show")) {
                        AppUtils.getInstance().setAlarm(19, 0);
                        handled = Boolean.TRUE;
                    }
                    if (this.slot2100.getTag() != null && QuoteBuilder.tagEquals(this.slot2100, "show")) {
                        AppUtils.getInstance().setAlarm(21, 0);
                        handled = Boolean.TRUE;
                    }
                }
                // If nothing was scheduled, a toast asks the user to choose a time and the screen
                // stays open.
                if (!handled) {
                    AppUtils.getInstance().showToast(instance, "请选择要设置闹钟的时间段!");
                    return;
                }
                openSuccessPage();
                return;
            default:
                return;
        }
        s_xz(textView);
    }

    public final void openSuccessPage() {
        // finish() follows the start, so pressing back on the success screen does not return here.
        instance.startActivity(new Intent(instance, shezhichenggong.class));
        finish();
    }

    public void onPause() {
        super.onPause();
        // The 300 ms delay gives another screen of the app time to run its onResume, which sets
        // MainActivity.currentActivity. Moving within the app then leaves pauseTime null, while
        // going to the background keeps this screen current and stamps the time.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                naozhongshezhi.this.pauseTime = MainActivity.currentActivity == naozhongshezhi.instance ? new Date() : null;
            }
        }, 300);
    }
}
