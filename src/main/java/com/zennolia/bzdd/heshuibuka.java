/*
 * Shows a dialog-style picker with one TextView per slot, 630 through 2100, where the user picks
 * one slot and confirms it. onCreate reads MainActivity.heshuiRecord and
 * HeshuiFragment.instance.currentTime to decide which slots show, then preselects the latest
 * visible one. Selection lives in each view's tag: toggleBuckButtonStyle flips it between "close"
 * and "show" and restyles the view, set leaves only the clicked view at "show", and the confirm
 * button opens guanggaopage for the slot tagged "show". The pause and resume callbacks share
 * MainActivity's static state to open splashADActivity after a long enough absence.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.HeshuiFragment;
import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class heshuibuka extends Activity implements View.OnClickListener {
    public RelativeLayout root_heshuibuka;
    public ImageView guanbi_heshuibuka;
    public TextView quedingshezhi_heshuibuka;
    public TextView nao0630_heshuibuka;
    public TextView nao0830_heshuibuka;
    public TextView nao1000_heshuibuka;
    public TextView nao1230_heshuibuka;
    public TextView nao1500_heshuibuka;
    public TextView nao1700_heshuibuka;
    public TextView nao1900_heshuibuka;
    public TextView nao2100_heshuibuka;
    public RelativeLayout loading_heshuibuka;
    /**
     * Holds the most recent instance; it is the Context for starting guanggaopage and
     * splashADActivity and for the toast.
     */
    public static heshuibuka instance = null;
    public Date pauseTime, resumeTime;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heshuibuka);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);
        instance = this;
        root_heshuibuka = (RelativeLayout) findViewById(R.id.root_heshuibuka);
        loading_heshuibuka = (RelativeLayout) findViewById(R.id.loading_heshuibuka);
        quedingshezhi_heshuibuka = (TextView) findViewById(R.id.quedingshezhi_heshuibuka);
        quedingshezhi_heshuibuka.setOnClickListener(this);
        guanbi_heshuibuka = (ImageView) findViewById(R.id.guanbi_heshuibuka);
        guanbi_heshuibuka.setOnClickListener(this);
        nao0630_heshuibuka = (TextView) findViewById(R.id.nao0630_heshuibuka);
        nao0630_heshuibuka.setOnClickListener(this);
        nao0830_heshuibuka = (TextView) findViewById(R.id.nao0830_heshuibuka);
        nao0830_heshuibuka.setOnClickListener(this);
        nao1000_heshuibuka = (TextView) findViewById(R.id.nao1000_heshuibuka);
        nao1000_heshuibuka.setOnClickListener(this);
        nao1230_heshuibuka = (TextView) findViewById(R.id.nao1230_heshuibuka);
        nao1230_heshuibuka.setOnClickListener(this);
        nao1500_heshuibuka = (TextView) findViewById(R.id.nao1500_heshuibuka);
        nao1500_heshuibuka.setOnClickListener(this);
        nao1700_heshuibuka = (TextView) findViewById(R.id.nao1700_heshuibuka);
        nao1700_heshuibuka.setOnClickListener(this);
        nao1900_heshuibuka = (TextView) findViewById(R.id.nao1900_heshuibuka);
        nao1900_heshuibuka.setOnClickListener(this);
        nao2100_heshuibuka = (TextView) findViewById(R.id.nao2100_heshuibuka);
        nao2100_heshuibuka.setOnClickListener(this);

        // Each slot is checked only once currentTime passes its own bar, which is 100 above the
        // slot number except 1130 for slot 1000. With currentTime 1400, slots 630 to 1230 are
        // checked and the later four keep the visibility the layout gives them.
        if (HeshuiFragment.instance.currentTime > 730) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui630, nao0630_heshuibuka);
        }
        if (HeshuiFragment.instance.currentTime > 930) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui830, nao0830_heshuibuka);
        }
        if (HeshuiFragment.instance.currentTime > 1130) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui1000, nao1000_heshuibuka);
        }
        if (HeshuiFragment.instance.currentTime > 1330) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui1230, nao1230_heshuibuka);
        }
        if (HeshuiFragment.instance.currentTime > 1600) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui1500, nao1500_heshuibuka);
        }
        if (HeshuiFragment.instance.currentTime > 1800) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui1700, nao1700_heshuibuka);
        }
        if (HeshuiFragment.instance.currentTime > 2000) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui1900, nao1900_heshuibuka);
        }
        if (HeshuiFragment.instance.currentTime > 2200) {
            setSlotVisibility(MainActivity.heshuiRecord.heshui2100, nao2100_heshuibuka);
        }


        //默认显示的
        if (nao2100_heshuibuka.getVisibility() == View.VISIBLE) {
            // Preselects one slot by scanning from 2100 down to 630 and taking the first visible
            // one, whether it was made visible above or by the layout. Tagging it "close" first
            // makes the toggle turn it to "show". If only 630 and 1000 are visible, 1000 is
            // chosen; if none is, nothing is preselected.
            nao2100_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao2100_heshuibuka);
        } else if (nao1900_heshuibuka.getVisibility() == View.VISIBLE) {
            nao1900_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao1900_heshuibuka);
        } else if (nao1700_heshuibuka.getVisibility() == View.VISIBLE) {
            nao1700_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao1700_heshuibuka);
        } else if (nao1500_heshuibuka.getVisibility() == View.VISIBLE) {
            nao1500_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao1500_heshuibuka);
        } else if (nao1230_heshuibuka.getVisibility() == View.VISIBLE) {
            nao1230_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao1230_heshuibuka);
        } else if (nao1000_heshuibuka.getVisibility() == View.VISIBLE) {
            nao1000_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao1000_heshuibuka);
        } else if (nao0830_heshuibuka.getVisibility() == View.VISIBLE) {
            nao0830_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao0830_heshuibuka);
        } else if (nao0630_heshuibuka.getVisibility() == View.VISIBLE) {
            nao0630_heshuibuka.setTag("close");
            toggleBuckButtonStyle(nao0630_heshuibuka);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // Publishes this page's loading overlay through the static field, so code outside this
        // class can reach it while this page is in front.
        MainActivity.loadingView = loading_heshuibuka;
        // With a recorded background pause, showResumeAd on and the switch at "0", a gap of 20 or
        // more seconds from secondsBetween opens splashADActivity, and pauseTime is then cleared.
        // Without a recorded pause, showResumeAd is turned back on.
        if (pauseTime != null && MainActivity.showResumeAd) {
            String kaiguan = MainActivity.adConfig.adSwitch;
            if (kaiguan != null && kaiguan.equals("0")) {
                resumeTime = new Date();
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                pauseTime = null;
            }
        } else {
            MainActivity.showResumeAd = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Slot clicks go through set, so exactly one slot carries the "show" tag. The confirm case
        // reads that tag, and the close image leaves via onBackPressed.
        switch (v.getId()) {
            case R.id.nao0630_heshuibuka:
                set(nao0630_heshuibuka);
                break;
            case R.id.nao0830_heshuibuka:
                set(nao0830_heshuibuka);
                break;
            case R.id.nao1000_heshuibuka:
                set(nao1000_heshuibuka);
                break;
            case R.id.nao1230_heshuibuka:
                set(nao1230_heshuibuka);
                break;
            case R.id.nao1500_heshuibuka:
                set(nao1500_heshuibuka);
                break;
            case R.id.nao1700_heshuibuka:
                set(nao1700_heshuibuka);
                break;
            case R.id.nao1900_heshuibuka:
                set(nao1900_heshuibuka);
                break;
            case R.id.nao2100_heshuibuka:
                set(nao2100_heshuibuka);
                break;
            //确认设置
            case R.id.quedingshezhi_heshuibuka:
                //遍历看选中的闹钟
                Integer picid = null;
                // Scans from 630 upward and keeps the first slot whose tag is "show"; a null tag
                // counts as not chosen.
                if (nao0630_heshuibuka.getTag() != null && nao0630_heshuibuka.getTag().equals("show")) {
                    picid = 630;
                } else if (nao0830_heshuibuka.getTag() != null && nao0830_heshuibuka.getTag().equals("show")) {
                    picid = 830;
                } else if (nao1000_heshuibuka.getTag() != null && nao1000_heshuibuka.getTag().equals("show")) {
                    picid = 1000;
                } else if (nao1230_heshuibuka.getTag() != null && nao1230_heshuibuka.getTag().equals("show")) {
                    picid = 1230;
                } else if (nao1500_heshuibuka.getTag() != null && nao1500_heshuibuka.getTag().equals("show")) {
                    picid = 1500;
                } else if (nao1700_heshuibuka.getTag() != null && nao1700_heshuibuka.getTag().equals("show")) {
                    picid = 1700;
                } else if (nao1900_heshuibuka.getTag() != null && nao1900_heshuibuka.getTag().equals("show")) {
                    picid = 1900;
                } else if (nao2100_heshuibuka.getTag() != null && nao2100_heshuibuka.getTag().equals("show")) {
                    picid = 2100;
                }
                if (picid != null) {
                    // The chain yields "heshuibukaAD" followed by the slot number, so picid 1230
                    // gives heshuibukaAD1230.
                    String id = "";
                    if (picid == 630) {
                        id = "heshuibukaAD630";
                    } else if (picid == 830) {
                        id = "heshuibukaAD830";
                    } else if (picid == 1000) {
                        id = "heshuibukaAD1000";
                    } else if (picid == 1230) {
                        id = "heshuibukaAD1230";
                    } else if (picid == 1500) {
                        id = "heshuibukaAD1500";
                    } else if (picid == 1700) {
                        id = "heshuibukaAD1700";
                    } else if (picid == 1900) {
                        id = "heshuibukaAD1900";
                    } else if (picid == 2100) {
                        id = "heshuibukaAD2100";
                    }
                    // guanggaopage receives the ad id under "info" and the string "50" under
                    // "jinbi".
                    Intent intent = new Intent(instance, guanggaopage.class);
                    intent.putExtra("info", id);
                    intent.putExtra("jinbi", "50");
                    instance.startActivity(intent);
                    // Finishing removes this picker from the back stack, so going back from
                    // guanggaopage does not return here.
                    instance.finish();
                } else {
                    // With no slot tagged "show", a toast is shown and the page stays open.
                    AppUtils.getInstance().showToast(instance, "请选择补卡时间段！");
                }
                break;
            case R.id.guanbi_heshuibuka:
                onBackPressed();
                break;
        }
    }

    /**
     * Maps a record value to a slot's visibility. The string "null" shows the slot, and "1" hides
     * it with GONE so it takes no space. Any other value, including a Java null, leaves the
     * current visibility unchanged.
     */
    public final void setSlotVisibility(String number, TextView textView) {
        if (number != null && number.equals("null")) {
            textView.setVisibility(View.VISIBLE);
        } else if (number != null && number.equals("1")) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                // Records the pause time only if, 300 ms later, no other page has taken
                // MainActivity.currentActivity, so only leaving the app counts toward the resume
                // ad.
                pauseTime = MainActivity.currentActivity == instance ? new Date() : null;
            }
        };
        handler.postDelayed(r, 300);
    }


    // 先取消全部闹钟的选中，再选中当前点击的
    public final void set(TextView textView) {
        // After these eight toggles every slot is tagged "close" in the unselected style. The
        // clicked view is then flipped back to "show", so it ends as the only selected slot.
        nao0630_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao0630_heshuibuka);
        nao0830_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao0830_heshuibuka);
        nao1000_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao1000_heshuibuka);
        nao1230_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao1230_heshuibuka);
        nao1500_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao1500_heshuibuka);
        nao1700_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao1700_heshuibuka);
        nao1900_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao1900_heshuibuka);
        nao2100_heshuibuka.setTag("show");
        toggleBuckButtonStyle(nao2100_heshuibuka);
        textView.setTag("close");
        toggleBuckButtonStyle(textView);
    }

    /**
     * Flips a slot between the two styles and records the new state in its tag. A null or "close"
     * tag becomes "show", with white text on the button_heshui_naozhongtext background. Anything
     * else becomes "close", with heshuitext-colored text on button_heshui_text.
     */
    public final void toggleBuckButtonStyle(TextView view) {
        if (view.getTag() == null || view.getTag().equals("close")) {
            view.setTag("show");
            // Padding is read before setBackgroundResource and written back after it, because
            // setting a background drawable can replace the view's padding with the drawable's
            // own.
            int leftDis = view.getPaddingLeft(); //获取left
            int rightDis = view.getPaddingRight(); //获取right
            int topDis = view.getPaddingTop(); //获取top
            int bottomDis = view.getPaddingBottom(); //bottom
            view.setBackgroundResource(R.drawable.button_heshui_naozhongtext);
            view.setTextColor(getResources().getColor(R.color.white));
            view.setPadding(leftDis, rightDis, topDis, bottomDis);
            leftDis = view.getPaddingLeft();
            rightDis = view.getPaddingRight();
            topDis = view.getPaddingTop();
            bottomDis = view.getPaddingBottom();
            view.setBackgroundResource(R.drawable.button_heshui_naozhongtext);
            view.setTextColor(getResources().getColor(R.color.white));
            view.setPadding(leftDis, rightDis, topDis, bottomDis);
        } else {
            view.setTag("close");
            int leftDis = view.getPaddingLeft();
            int rightDis = view.getPaddingRight();
            int topDis = view.getPaddingTop();
            int bottomDis = view.getPaddingBottom();
            view.setTextColor(getResources().getColor(R.color.heshuitext));
            view.setBackgroundResource(R.drawable.button_heshui_text);
            view.setPadding(leftDis, rightDis, topDis, bottomDis);
            leftDis = view.getPaddingLeft();
            rightDis = view.getPaddingRight();
            topDis = view.getPaddingTop();
            bottomDis = view.getPaddingBottom();
            view.setTextColor(getResources().getColor(R.color.heshuitext));
            view.setBackgroundResource(R.drawable.button_heshui_text);
            view.setPadding(leftDis, rightDis, topDis, bottomDis);
        }
    }
}
