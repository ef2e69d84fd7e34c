/*
 * Runs a quiz screen where the player fills four answer slots by tapping ten candidate characters
 * shown under a picture, then sends the result to a server through AppUtils. The question comes
 * from the first row of the local table "t2" or, when that row's picUrl is "0", from a
 * "getchengyu" request; refresh then fills the picture and candidates. selectOption, releaseChoice
 * and resetOptions keep the slot texts, the shared selection object and the candidates' clickable
 * state in step with one another. When four characters are picked, the answer is checked after a
 * short delay, leading to a reward claim, a failure screen or a toast. onPause and onResume
 * together decide whether a splash ad is shown when the screen comes back.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.ui.ItemInfo;
import app.model.ChengyuQuestion;
import app.net.AppUtils;
import app.net.RequestParams;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public
class chengyu extends Activity implements View.OnClickListener {

    /**
     * Static handle to the most recent screen; it is set in onCreate and used by the timer,
     * refresh, claimReward and the posted runnables to start screens and reach the UI thread.
     */
    public static chengyu instance;

    /**
     * Set only in onResume, and only when a pause was recorded, so the pause length can be
     * measured.
     */
    public Date resumeTime;

    public ImageView closeAdButton;

    public LinearLayout adInfoLayout;

    public ImageView adImage;

    public Resources resources;

    public ChengyuQuestion question;

    public LinearLayout topLayout;

    public LinearLayout backLayout;

    public TextView rulesText;

    // the four answer slots
    public TextView answer1;

    public TextView answer2;

    public TextView answer3;

    public TextView answer4;

    // the ten candidate characters
    public TextView option1;

    public TextView option2;

    public TextView option3;

    public TextView option4;

    public TextView option5;

    public TextView option6;

    public TextView option7;

    public TextView option8;

    public TextView option9;

    public TextView option10;

    public ImageView picImage;

    public TextView remainingText;

    public LinearLayout adContainer;

    public TextView claimText;

    /**
     * Shared answer state: slot1 to slot4 hold the text placed in each answer slot, and items
     * holds every picked text in pick order, with at most four entries.
     */
    public ItemInfo selection;

    /**
     * Set by the delayed check in onPause and cleared in onResume; when it is non-null, the next
     * resume measures the time away.
     */
    public Date pauseTime;

    /**
     * Created with the screen and cancelled in onDestroy; onCreate schedules the only task it
     * runs.
     */
    public Timer timer = new Timer();

    /**
     * Opens the result screen and sends the claim request; the "addjinbifromchengyu" type is used
     * for a correct answer and the "addjinbifromchengyupass" type when the claim button skips the
     * question.
     */
    public final
    void claimReward(String type) {
        // The skip type pays half the stored reward, truncated toward zero: a chengyuReward of
        // "15" gives (int)(15 * 0.5) = 7. The correct-answer type pays the full parsed value, and
        // any other type leaves the reward null.
        Integer reward = type.equals("addjinbifromchengyupass")
                ? Integer.valueOf((int) (Integer.parseInt(MainActivity.user.chengyuReward) * 0.5))
                : type.equals("addjinbifromchengyu") ? Integer.valueOf(MainActivity.user.chengyuReward) : null;
        Intent intent = new Intent(instance, chengyuzhengque.class);
        // The reward is built into the text passed to the result screen, and the question's info
        // goes along as a second extra.
        intent.putExtra("info", "+" + reward + " \u9ec4\u91d1\u8c46");
        intent.putExtra("chengyuinfo", this.question.info);
        instance.startActivity(intent);
        // Only the slot texts are cleared here; resetting selection and the candidates is left to
        // the caller, which runs resetOptions before or after this call.
        this.answer1.setText("");
        this.answer2.setText("");
        this.answer3.setText("");
        this.answer4.setText("");
        // The request carries only the type and the user's shenfengzheng; the amount shown above
        // is worked out on this side and is not sent.
        RequestParams requestParams = new RequestParams();
        requestParams.reqType = type;
        requestParams.shenfengzheng = MainActivity.user.shenfengzheng;
        AppUtils.getInstance().uploadData(requestParams);
    }

    /**
     * Asks for a new question. Only the request is sent here; refresh(false) shows the question
     * once this.question is filled.
     */
    public
    void requestIdiom() {
        RequestParams requestParams = new RequestParams();
        requestParams.reqType = "getchengyu";
        requestParams.shenfengzheng = MainActivity.user.shenfengzheng;
        // Nothing is returned; the question fields are filled elsewhere before refresh(false) can
        // show them.
        AppUtils.getInstance().uploadData(requestParams);
    }

    @Override
    public
    void onBackPressed() {
        // super.onBackPressed runs first, so the screen is already finishing when the router calls
        // below are made.
        super.onBackPressed();
        cleanup();
        // The router is called only when adConfig.mode is exactly "0"; for a null mode or any
        // other value, back just finishes the screen.
        if (instance != null) {
            String mode = MainActivity.adConfig.mode;
            if (mode != null && mode.equals("0")) {
                PageRouter.getInstance().handleBack(instance);
                PageRouter.getInstance().checkAllowed(chengyu.class.getName());
            }
        }
    }

    @Override
    public
    void onClick(View view) {
        // Only cases that break out of the switch assign intent; they are the only cases that
        // reach startActivity at the end.
        Intent intent;
        switch (view.getId()) {
            case R.id.back_chengyu:
                onBackPressed();
                return;
            case R.id.close_info_guanggao:
                // Hides the ad info panel that onCreate made visible when the ad mode is "1".
                this.adInfoLayout.setVisibility(View.GONE);
                return;
            case R.id.dianjiguanggao_info_guanggao:
                intent = new Intent(instance, guanggaopage.class);
                break;
            case R.id.huodongguize_chengyu:
                intent = new Intent(instance, chengyuguize.class);
                // The rules text and the confirm-button label are passed as extras, so the rules
                // screen shows whatever this call supplies.
                intent.putExtra("info", "1.\u6bcf\u4eba\u6bcf\u5929\u53ef\u591a\u6b21\u53c2\u4e0e\u8da3\u5473\u731c\u6210\u8bed\u6d3b\u52a8\uff0c\u6bcf\u7b54\u5bf9\u4e00\u9053\u53ef\u83b7\u5f97\u968f\u673a\u9ec4\u91d1\u8c46;\n2.\u76f4\u63a5\u9886\u53d6\u9ec4\u91d1\u8c46\u53ef\u4ee5\u8df3\u8fc7\u4e00\u6b21\uff0c\u4f46\u53ea\u53ef\u4ee5\u83b7\u5f97\u4e00\u534a\u7684\u9ec4\u91d1\u8c46;\n3.\u6bcf\u6b21\u83b7\u53d6\u9ec4\u91d1\u8c46\u540e\uff0c\u5982\u89c2\u770b/\u70b9\u51fb\u89c6\u9891\uff0c\u8fd8\u53ef\u4ee5\u5956\u52b1\u7ffb\u500d;\n4.\u7528\u6237\u53c2\u4e0e\u672c\u6d3b\u52a8\uff0c\u5373\u8868\u793a\u7528\u6237\u5df2\u7ecf\u7406\u89e3\u5e76\u540c\u610f\u6d3b\u52a8\u89c4\u5219\uff0c\u6bcf\u4f4d\u7528\u6237\u9700\u4e25\u683c\u9075\u5b88\u6d3b\u52a8\u89c4\u5219\uff0c\u5b8c\u6210\u6d3b\u52a8\u4efb\u52a1\u540e\u624d\u6709\u5956\u52b1\uff0c\u82e5\u53d1\u73b0\u6076\u610f\u5237\u9ec4\u91d1\u8c46\u7b49\u4f5c\u5f0a\u884c\u4e3a\uff0c\u5219\u6263\u9664\u5956\u52b1\u5e76\u52a0\u5165\u9ed1\u540d\u5355;\n5.\u7528\u6237\u5bf9\u4e8e\u672c\u5e73\u53f0\u6d3b\u52a8\u89c4\u5219\u5b58\u5728\u7591\u95ee\uff0c\u53ef\u968f\u65f6\u8054\u7cfb\u6211\u4eec\uff0c\u5728\u6cd5\u5f8b\u8bb8\u53ef\u8303\u56f4\u5185\uff0c\u6d3b\u52a8\u89e3\u91ca\u6743\u5f52\u793a\u4f8b\u5e94\u7528\u6240\u6709\u3002");
                intent.putExtra("quedinginfo", "\u786e\u5b9a");
                break;
            // Each of the ten candidate ids maps to its own option field, so a tap places that
            // candidate's text in the first free answer slot.
            case R.id.weizhi10_chengyu:
                selectOption(this.option10);
                return;
            case R.id.weizhi1_chengyu:
                selectOption(this.option1);
                return;
            case R.id.weizhi2_chengyu:
                selectOption(this.option2);
                return;
            case R.id.weizhi3_chengyu:
                selectOption(this.option3);
                return;
            case R.id.weizhi4_chengyu:
                selectOption(this.option4);
                return;
            case R.id.weizhi5_chengyu:
                selectOption(this.option5);
                return;
            case R.id.weizhi6_chengyu:
                selectOption(this.option6);
                return;
            case R.id.weizhi7_chengyu:
                selectOption(this.option7);
                return;
            case R.id.weizhi8_chengyu:
                selectOption(this.option8);
                return;
            case R.id.weizhi9_chengyu:
                selectOption(this.option9);
                return;
            case R.id.xuanze1_chengyu:
                // releaseChoice runs before the slot is cleared because it needs the slot's
                // current text to find the matching selection entry and candidate.
                releaseChoice("" + this.answer1.getText(), 1);
                this.answer1.setText("");
                // button_chengyu1 is the empty-slot background that resetOptions also uses;
                // button_chengyu2 marks a filled slot.
                this.answer1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
                return;
            case R.id.xuanze2_chengyu:
                releaseChoice("" + this.answer2.getText(), 2);
                this.answer2.setText("");
                this.answer2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
                return;
            case R.id.xuanze3_chengyu:
                releaseChoice("" + this.answer3.getText(), 3);
                this.answer3.setText("");
                this.answer3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
                return;
            case R.id.xuanze4_chengyu:
                releaseChoice("" + this.answer4.getText(), 4);
                this.answer4.setText("");
                this.answer4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
                return;
            // Claiming is disabled at once so a second tap cannot claim twice. It only becomes
            // clickable again in refresh.
            case R.id.zhijielingqu_chengyu:
                this.claimText.setClickable(false);
                // Skipping needs at least one remaining try; with a count of zero, only a toast is
                // shown and the claim button stays unclickable until the next refresh.
                if (MainActivity.user.chengyuCount.intValue() > 0) {
                    // Posted 600 ms ahead so it runs after the reset and claim below, which happen
                    // right away.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public
                        void run() {
                            PageRouter.getInstance().checkAllowed(chengyu.class.getName() + "update");
                        }
                    }, 600L);
                    // Clears the selection and re-enables every candidate before the claim, so a
                    // half-filled answer is discarded when skipping.
                    resetOptions();
                    claimReward("addjinbifromchengyupass");
                    return;
                }
                AppUtils.getInstance().showToast(instance,
                        "\u4eca\u65e5\u8da3\u5473\u731c\u6210\u8bed\u6b21\u6570\u5df2\u7528\u5b8c,\u660e\u65e5\u518d\u731c!");
                return;
            default:
                return;
        }
        instance.startActivity(intent);
    }

    @Override
    public
    void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Together with FLAG_LAYOUT_NO_LIMITS, this lets the window draw under the status bar,
        // which is why the top layout gets a status-bar margin below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // Must come before any findViewById call, since every view field below is looked up in
        // this layout.
        setContentView(R.layout.chengyu);
        // Set before any listener or refresh call can run, because those use instance to start
        // screens and post to the UI thread.
        instance = this;
        // setSystemUiVisibility sets the whole flag set, so after this call only the light status
        // bar flag is in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Same empty starting state that resetOptions builds: all four slots null and no items.
        this.selection = new ItemInfo();
        this.selection.items = new Vector<>(4);
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_chengyu);
        this.claimText = (TextView) findViewById(R.id.zhijielingqu_chengyu);
        this.claimText.setOnClickListener(this);
        RelativeLayout giftLayout = (RelativeLayout) findViewById(R.id.showliwupage_chengyu);
        this.adImage = (ImageView) findViewById(R.id.dianjiguanggao_info_guanggao);
        this.adImage.setOnClickListener(this);
        this.adInfoLayout = (LinearLayout) findViewById(R.id.root_info_guanggao);
        this.closeAdButton = (ImageView) findViewById(R.id.close_info_guanggao);
        this.closeAdButton.setOnClickListener(this);
        this.adContainer = (LinearLayout) findViewById(R.id.adcontent_chengyu);
        this.remainingText = (TextView) findViewById(R.id.shengyucishu_chengyu);
        // Shows the count as it stands when the screen opens; refresh rewrites this label from the
        // same field.
        this.remainingText.setText("\u5269\u4f59\u6b21\u6570\uff1a" + MainActivity.user.chengyuCount);
        this.picImage = (ImageView) findViewById(R.id.pic_chengyu);
        // Used only for the black color state list that resetOptions and restoreOption apply to
        // the candidates.
        this.resources = getBaseContext().getResources();
        this.backLayout = (LinearLayout) findViewById(R.id.back_chengyu);
        this.backLayout.setOnClickListener(this);
        this.topLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhi_chengyu);
        this.rulesText = (TextView) findViewById(R.id.huodongguize_chengyu);
        this.rulesText.setOnClickListener(this);
        this.answer1 = (TextView) findViewById(R.id.xuanze1_chengyu);
        this.answer1.setOnClickListener(this);
        this.answer2 = (TextView) findViewById(R.id.xuanze2_chengyu);
        this.answer2.setOnClickListener(this);
        this.answer3 = (TextView) findViewById(R.id.xuanze3_chengyu);
        this.answer3.setOnClickListener(this);
        this.answer4 = (TextView) findViewById(R.id.xuanze4_chengyu);
        this.answer4.setOnClickListener(this);
        this.option1 = (TextView) findViewById(R.id.weizhi1_chengyu);
        this.option1.setOnClickListener(this);
        this.option2 = (TextView) findViewById(R.id.weizhi2_chengyu);
        this.option2.setOnClickListener(this);
        this.option3 = (TextView) findViewById(R.id.weizhi3_chengyu);
        this.option3.setOnClickListener(this);
        this.option4 = (TextView) findViewById(R.id.weizhi4_chengyu);
        this.option4.setOnClickListener(this);
        this.option5 = (TextView) findViewById(R.id.weizhi5_chengyu);
        this.option5.setOnClickListener(this);
        this.option6 = (TextView) findViewById(R.id.weizhi6_chengyu);
        this.option6.setOnClickListener(this);
        this.option7 = (TextView) findViewById(R.id.weizhi7_chengyu);
        this.option7.setOnClickListener(this);
        this.option8 = (TextView) findViewById(R.id.weizhi8_chengyu);
        this.option8.setOnClickListener(this);
        this.option9 = (TextView) findViewById(R.id.weizhi9_chengyu);
        this.option9.setOnClickListener(this);
        this.option10 = (TextView) findViewById(R.id.weizhi10_chengyu);
        this.option10.setOnClickListener(this);
        // push the content below the status bar
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin equals the status bar height, so the content starts just below it.
        params.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        this.topLayout.setLayoutParams(params);
        // Reads the first row of table "t2"; a picUrl of "0" marks that no question is stored, and
        // an empty table would make get(0) throw.
        if (MainActivity.dbHelper.queryRecords("t2").get(0).picUrl.equals("0")) {
            // no cached question yet
            requestIdiom();
        } else {
            // Each field below runs its own query on "t2" and reads row 0 of the new result.
            this.question = new ChengyuQuestion();
            this.question.picUrl = MainActivity.dbHelper.queryRecords("t2").get(0).picUrl;
            this.question.info = MainActivity.dbHelper.queryRecords("t2").get(0).info;
            this.question.answer = MainActivity.dbHelper.queryRecords("t2").get(0).answer;
            this.question.word1 = MainActivity.dbHelper.queryRecords("t2").get(0).word1;
            this.question.word2 = MainActivity.dbHelper.queryRecords("t2").get(0).word2;
            this.question.word3 = MainActivity.dbHelper.queryRecords("t2").get(0).word3;
            this.question.word4 = MainActivity.dbHelper.queryRecords("t2").get(0).word4;
            this.question.word5 = MainActivity.dbHelper.queryRecords("t2").get(0).word5;
            this.question.word6 = MainActivity.dbHelper.queryRecords("t2").get(0).word6;
            this.question.word7 = MainActivity.dbHelper.queryRecords("t2").get(0).word7;
            this.question.word8 = MainActivity.dbHelper.queryRecords("t2").get(0).word8;
            this.question.word9 = MainActivity.dbHelper.queryRecords("t2").get(0).word9;
            this.question.word10 = MainActivity.dbHelper.queryRecords("t2").get(0).word10;
            // The reward amount used by claimReward comes from word6 of the first row of table
            // "t1".
            MainActivity.user.chengyuReward = MainActivity.dbHelper.queryRecords("t1").get(0).word6;
            // FALSE makes refresh load the picture and set the ten candidate texts, not just the
            // remaining count.
            refresh(Boolean.FALSE);
        }
        String mode = MainActivity.adConfig.mode;
        // A mode of "1" shows the ad info panel; null or any other value hides it.
        if (mode != null && mode.equals("1")) {
            this.adInfoLayout.setVisibility(View.VISIBLE);
        } else {
            this.adInfoLayout.setVisibility(View.GONE);
        }
        // Runs with no initial delay and a 100 ms period on the timer's own thread, so any UI work
        // has to be posted through runOnUiThread; it keeps running until onDestroy cancels the
        // timer.
        this.timer.schedule(new TimerTask() {
            @Override
            public
            void run() {
                chengyu.instance.runOnUiThread(new Runnable() {
                    @Override
                    public
                    void run() {
                    }
                });
            }
        }, 0L, 100L);
        PageRouter.getInstance().checkAllowed("chengyujieguo");
    }

    @Override
    public
    void onResume() {
        super.onResume();
        // onPause compares this field with instance 300 ms later to decide whether the screen
        // really went to the background.
        MainActivity.currentActivity = this;
        String mode;
        // Time away is measured only when onPause recorded a pause, resumeReady is set and the ad
        // mode is "0"; otherwise this resume only sets resumeReady, so the next pause-and-resume
        // can be measured.
        if (this.pauseTime != null && MainActivity.resumeReady && (mode = MainActivity.adConfig.mode) != null && mode.equals("0")) {
            this.resumeTime = new Date();
            // show the splash ad when coming back after a longer pause
            if (AppUtils.getInstance().secondsBetween(this.pauseTime, this.resumeTime) >= 20) {
                Intent intent = new Intent(instance, splashADActivity.class);
                instance.startActivity(intent);
            }
            // Cleared so that each splash check needs a fresh pause recorded by onPause.
            this.pauseTime = null;
        } else {
            MainActivity.resumeReady = Boolean.TRUE;
        }
    }

    /**
     * Gives every candidate the unpicked look and makes it clickable again, and replaces selection
     * with an empty one; slot texts are not cleared here, so callers clear them where needed.
     */
    public final
    void resetOptions() {
        // A new object rather than cleared fields, so slot1 to slot4 start null and items starts
        // empty.
        this.selection = new ItemInfo();
        this.selection.items = new Vector<>(4);
        // Slot backgrounds go back to the empty style, but any text still in the slots stays until
        // a caller clears it.
        this.answer1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
        this.answer2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
        this.answer3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
        this.answer4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu1, null));
        this.option1.setClickable(true);
        this.option2.setClickable(true);
        this.option3.setClickable(true);
        this.option4.setClickable(true);
        this.option5.setClickable(true);
        this.option6.setClickable(true);
        this.option7.setClickable(true);
        this.option8.setClickable(true);
        this.option9.setClickable(true);
        this.option10.setClickable(true);
        this.option1.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option2.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option3.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option4.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option5.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option6.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option7.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option8.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option9.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option10.setTextColor(this.resources.getColorStateList(R.color.black));
        this.option1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option7.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option8.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option9.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
        this.option10.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
    }

    /**
     * Undoes the look and the click lock that selectOption gives a picked candidate.
     */
    public final
    void restoreOption(TextView view) {
        view.setClickable(true);
        view.setTextColor(this.resources.getColorStateList(R.color.black));
        view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu3, null));
    }

    public
    void cleanup() {
    }

    /**
     * Clears the selection field of the tapped slot (1 to 4: slot1 to slot4) when it holds
     * this text, and removes one occurrence from items. It then re-enables the first picked
     * candidate whose text matches. If no candidate matches, nothing is restored.
     */
    public final
    void releaseChoice(String text, int slot) {
        // A tap on an empty slot passes "", which never equals a null slot, so no entry is
        // removed; Vector.remove(Object) drops only the first equal entry from items.
        if (slot == 1 && text.equals(this.selection.slot1)) {
            this.selection.slot1 = null;
            this.selection.items.remove(text);
        } else if (slot == 2 && text.equals(this.selection.slot2)) {
            this.selection.slot2 = null;
            this.selection.items.remove(text);
        } else if (slot == 3 && text.equals(this.selection.slot3)) {
            this.selection.slot3 = null;
            this.selection.items.remove(text);
        } else if (slot == 4 && text.equals(this.selection.slot4)) {
            this.selection.slot4 = null;
            this.selection.items.remove(text);
        }
        // make the matching candidate that was picked selectable again
        TextView option;
        // The !isClickable test skips candidates that were never picked; when two candidates show
        // the same character and both are picked, the lower-numbered one is restored first.
        if (this.option1.getText().equals(text) && !this.option1.isClickable()) {
            option = this.option1;
        } else if (this.option2.getText().equals(text) && !this.option2.isClickable()) {
            option = this.option2;
        } else if (this.option3.getText().equals(text) && !this.option3.isClickable()) {
            option = this.option3;
        } else if (this.option4.getText().equals(text) && !this.option4.isClickable()) {
            option = this.option4;
        } else if (this.option5.getText().equals(text) && !this.option5.isClickable()) {
            option = this.option5;
        } else if (this.option6.getText().equals(text) && !this.option6.isClickable()) {
            option = this.option6;
        } else if (this.option7.getText().equals(text) && !this.option7.isClickable()) {
            option = this.option7;
        } else if (this.option8.getText().equals(text) && !this.option8.isClickable()) {
            option = this.option8;
        } else if (this.option9.getText().equals(text) && !this.option9.isClickable()) {
            option = this.option9;
        } else {
            // Reached when none of the first nine match; returns when option10 also does not match
            // or is already clickable, so no candidate is restored.
            if (!this.option10.getText().equals(text) || this.option10.isClickable()) {
                return;
            }
            option = this.option10;
        }
        restoreOption(option);
    }

    public final
    void selectOption(TextView view) {
        // The candidate is locked and greyed before the size check, so a tap while four items are
        // already held changes its look without placing it in a slot.
        view.setClickable(false);
        view.setTextColor(Color.parseColor("#66000000"));
        view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu4, null));
        // Caps the answer at four picks; items grows by one per accepted pick and shrinks only in
        // releaseChoice or through resetOptions.
        if (this.selection.items.size() < 4) {
            this.selection.items.add("" + view.getText());
            // put the character into the first free slot
            if (this.selection.slot1 == null) {
                this.answer1.setText("" + view.getText());
                this.selection.slot1 = "" + view.getText();
                this.answer1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu2, null));
            } else if (this.selection.slot2 == null) {
                this.answer2.setText("" + view.getText());
                this.selection.slot2 = "" + view.getText();
                this.answer2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu2, null));
            } else if (this.selection.slot3 == null) {
                this.answer3.setText("" + view.getText());
                this.selection.slot3 = "" + view.getText();
                this.answer3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu2, null));
            } else if (this.selection.slot4 == null) {
                this.answer4.setText("" + view.getText());
                this.selection.slot4 = "" + view.getText();
                this.answer4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_chengyu2, null));
            }
        }
        // all four slots are filled: check the answer
        if (this.selection.items.size() == 4) {
            // Posted 600 ms ahead, so it runs after the 500 ms answer check below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public
                void run() {
                    PageRouter.getInstance().checkAllowed(chengyu.class.getName() + "update");
                }
            }, 600L);
            // Locks all ten candidates so no fifth pick can happen while the check is waiting.
            this.option1.setClickable(false);
            this.option2.setClickable(false);
            this.option3.setClickable(false);
            this.option4.setClickable(false);
            this.option5.setClickable(false);
            this.option6.setClickable(false);
            this.option7.setClickable(false);
            this.option8.setClickable(false);
            this.option9.setClickable(false);
            this.option10.setClickable(false);
            // The check runs 500 ms later on the main thread, which gives the fourth slot time to
            // show its character before the result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public
                void run() {
                    // The four slot texts are joined in slot order, and the result is compared
                    // with the stored answer: slots "a", "b", "c", "d" give "abcd".
                    if ((chengyu.this.selection.slot1 + chengyu.this.selection.slot2 + chengyu.this.selection.slot3 + chengyu.this.selection.slot4)
                            .equals(chengyu.this.question.answer)) {
                        // A correct answer pays the full reward only while tries remain; with a
                        // count of zero, a toast is shown and the slots keep their text.
                        if (MainActivity.user.chengyuCount.intValue() > 0) {
                            chengyu.this.claimReward("addjinbifromchengyu");
                        } else {
                            AppUtils.getInstance().showToast(chengyu.instance,
                                    "\u4eca\u65e5\u8da3\u5473\u731c\u6210\u8bed\u6b21\u6570\u5df2\u7528\u5b8c,\u660e\u65e5\u518d\u731c!");
                        }
                    } else if (MainActivity.user.chengyuCount.intValue() > 0) {
                        // A wrong answer clears the slot texts before the failure screen opens;
                        // the count is not changed here.
                        chengyu.this.answer1.setText("");
                        chengyu.this.answer2.setText("");
                        chengyu.this.answer3.setText("");
                        chengyu.this.answer4.setText("");
                        Intent intent = new Intent(chengyu.instance, chengyushibai.class);
                        chengyu.instance.startActivity(intent);
                    } else {
                        AppUtils.getInstance().showToast(chengyu.instance,
                                "\u4eca\u65e5\u8da3\u5473\u731c\u6210\u8bed\u6b21\u6570\u5df2\u7528\u5b8c,\u660e\u65e5\u518d\u731c!");
                    }
                    // Runs on every path, unlocking all candidates and clearing selection for the
                    // next try.
                    chengyu.this.resetOptions();
                }
            }, 500L);
        }
    }

    public
    void refresh(Boolean countOnly) {
        // Posted to the UI thread through instance, so it can be called from any thread, including
        // a callback that fills question off the main thread.
        chengyu.instance.runOnUiThread(new Runnable() {
            @Override
            public
            void run() {
                // Re-enables the claim button that onClick locks at the start of a claim.
                chengyu.this.claimText.setClickable(true);
                // When countOnly is true, only the remaining-count label is updated and the
                // picture and candidates stay as they are.
                if (!countOnly) {
                    chengyu.this.picImage.setVisibility(View.VISIBLE);
                    // c654 is shown until the picture loads, and the loaded image gets 30-pixel
                    // rounded corners.
                    RequestBuilder<Drawable> request = Glide.with(chengyu.instance).load(chengyu.this.question.picUrl).placeholder(R.drawable.c654);
                    request.apply(new RequestOptions().transform(new RoundedCorners(30))).into(chengyu.this.picImage);
                    // word1 to word10 go to candidates 1 to 10 in order; their clickable state is
                    // left as it is.
                    chengyu.this.option1.setText(chengyu.this.question.word1);
                    chengyu.this.option2.setText(chengyu.this.question.word2);
                    chengyu.this.option3.setText(chengyu.this.question.word3);
                    chengyu.this.option4.setText(chengyu.this.question.word4);
                    chengyu.this.option5.setText(chengyu.this.question.word5);
                    chengyu.this.option6.setText(chengyu.this.question.word6);
                    chengyu.this.option7.setText(chengyu.this.question.word7);
                    chengyu.this.option8.setText(chengyu.this.question.word8);
                    chengyu.this.option9.setText(chengyu.this.question.word9);
                    chengyu.this.option10.setText(chengyu.this.question.word10);
                }
                chengyu.this.remainingText.setText("\u5269\u4f59\u6b21\u6570\uff1a" + MainActivity.user.chengyuCount);
            }
        });
    }

    @Override
    public
    void onPause() {
        super.onPause();
        // Waits 300 ms so that the next screen's onResume has time to set
        // MainActivity.currentActivity, as this screen's own onResume does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public
            void run() {
                // remember when this screen went to the background
                if (MainActivity.currentActivity == chengyu.instance) {
                    // Still the current screen after the delay, so the app went to the background;
                    // the time is stored for onResume to measure.
                    chengyu.this.pauseTime = new Date();
                } else {
                    // Another screen took over, so no time away is measured when this one comes
                    // back.
                    chengyu.this.pauseTime = null;
                }
            }
        }, 300L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms task started in onCreate; the Timer thread would otherwise keep posting
        // through the static instance after the screen is gone.
        timer.cancel();
    }
}
