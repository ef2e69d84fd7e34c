/*
 * Builds the home tab. On view creation it binds the layout's widgets, makes itself their click
 * listener, registers the step-counter sensor listener, sends an upload, shows step statistics
 * from the t4 record and starts four repeating coin-bounce loops. onClick dispatches by view id to
 * coin claims, the check-in shortcut, the step exchange or activity launches. A coin claim goes
 * from onClick through claimJinbiBonus and addJinbiReward to GoldRewardLauncher, run through
 * runOnUiThread. The static instance, rootView and hostActivity fields expose this fragment, and
 * most state it reads or changes lives in MainActivity.user and MainActivity.db.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.net.AppUtils;
import app.net.RequestParams;
import app.flow.PageRouter;
import app.sensor.StepSensorListener;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.chengyu;
import com.zennolia.bzdd.dabiaosai;
import com.zennolia.bzdd.guanggaopage;
import com.zennolia.bzdd.jianglijieguobushu;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zajindanjiangli;
import com.zennolia.bzdd.zhuanpan;

import java.text.DecimalFormat;

/**
 * 首页 Fragment，承载步数展示、签到任务、奖励兑换和多个功能入口。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    // ====== 静态实例引用 ======
    public static HomeFragment instance;
    /**
     * Reassigned on every onCreateView; setupViews looks up each widget through this field rather
     * than its parameter, so it must be set before setupViews runs.
     */
    public static View rootView;
    /**
     * Set to root.instance, not the fragment's own host; every banner and entry click starts its
     * activity from it.
     */
    public static Activity hostActivity;

    // ====== UI 绑定字段 ======
    public TextView videoDescText;
    /**
     * Each banner opens an activity when tapped; zajindanBanner and yaoqianshuBanner open the same
     * pages as the zajindan and yaoyiyao entries.
     */
    public ImageView zajindanBanner;
    public ImageView yaoqianshuBanner;
    public ImageView contestBanner;

    /**
     * Tapping it doesn't sign in directly; onClick replays the click of the first still-clickable
     * sign-day layout in YuleFragment.
     */
    public LinearLayout signInButton;
    public TextView scoreHintText;
    public TextView checkinCountText;
    public LinearLayout watchAdButton;
    public TextView videoCountText;

    public TextView distanceText, calorieText;
    public TextView activeMinutesText, activeHoursText;
    public TextView stepsText;

    public LinearLayout healthInfoButton;
    public LinearLayout zajindanEntry, chengyuEntry, zhuanpanEntry, yaoyiyaoEntry;

    /**
     * Starts hidden and not clickable; after any tap it is set unclickable again with the grey
     * background and the label 继续努力.
     */
    public TextView exchangeButton;
    public TextView exchangeDescText2;
    public TextView exchangeDescText;

    /**
     * The clickable coin views whose ids onClick compares; they start hidden, and a tap on any one
     * hides all four.
     */
    public ImageView jinbiEvent1Icon, jinbiEvent2Icon, jinbiEvent3Icon, jinbiEvent4Icon;
    /**
     * The views the bounce loops animate; they start hidden, and this class only ever sets them to
     * GONE.
     */
    public LinearLayout jinbiLayout1, jinbiLayout2, jinbiLayout3, jinbiLayout4;
    public TextView jinbiAmountText1, jinbiAmountText2, jinbiAmountText3, jinbiAmountText4;

    public LinearLayout headerSpaceLayout;

    public Boolean bounceStopped1 = false;
    public Boolean bounceStopped2 = false;
    public Boolean bounceStopped3 = false;
    public Boolean bounceStopped4 = false;

    /**
     * Created in setupViews on the main thread; each runs one self-reposting runnable every 400 ms
     * until onDestroyView or a claim of its slot removes its callbacks.
     */
    public Handler bounceHandler1;
    public Handler bounceHandler2;
    public Handler bounceHandler3;
    public Handler bounceHandler4;

    // ====== 生命周期 ======

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so root layout attributes that need a parent are not applied;
        // instance is set next because addJinbiReward reads it.
        rootView = inflater.inflate(com.bakul.fhsj.R.layout.shouyefragment, null);
        instance = this;
        hostActivity = root.instance;

        // 初始化所有视图组件、设置点击监听、注册计步传感器并启动金币跳动动画
        setupViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The coin bounces repost themselves; they end with the view they animate.
        bounceHandler1.removeCallbacksAndMessages(null);
        bounceHandler2.removeCallbacksAndMessages(null);
        bounceHandler3.removeCallbacksAndMessages(null);
        bounceHandler4.removeCallbacksAndMessages(null);
    }

    /** Shows the distance, calories and active time of the steps stored in t4. */
    public void showStepStats() {
        // 更新展示界面的用户统计数据
        Double distance = Double.valueOf(MainActivity.db.queryRecords("t4").get(0).stepCount) * 0.65 / 1000.0;
        // distance is steps × 0.65 ÷ 1000 from record 0 of t4, which must exist; 4000 steps give
        // 2.6, printed as 2.60 by the two-decimal pattern. Each of the three values re-runs the t4
        // query.
        DecimalFormat distanceFormat = new DecimalFormat("0.00");
        distanceText.setText(distanceFormat.format(distance));

        // calories is steps × 0.037, so 4000 steps give 148.00.
        Double calories = Double.valueOf(MainActivity.db.queryRecords("t4").get(0).stepCount) * 0.037;
        DecimalFormat calorieFormat = new DecimalFormat("0.00");
        calorieText.setText(calorieFormat.format(calories));

        // Active time is steps ÷ 3.07561993598938 seconds, then truncated: 20000 steps give
        // 6502.76 s, then 6502 s, 108 minutes, 1 hour and 48 spare minutes.
        Double activeSeconds = Double.valueOf(MainActivity.db.queryRecords("t4").get(0).stepCount) / 3.07561993598938;
        Integer wholeSeconds = activeSeconds.intValue();
        Integer totalMinutes = wholeSeconds / 60;
        Integer hours = totalMinutes / 60;
        // Equals totalMinutes % 60, the minutes left after whole hours.
        Integer spareMinutes = totalMinutes - hours * 60;

        // Numbers are shown unpadded, so 5 minutes appears as 5, not 05; hours have no upper cap.
        activeHoursText.setText(hours + "");
        activeMinutesText.setText(spareMinutes + "");
    }

    // ====== 动画 ======

    /** 让金币块向下移动一小段，200ms 后交给 LayoutBobRunnable 处理 */
    public static void playBounce(HomeFragment fragment, LinearLayout layout) {
        AnimationSet set = new AnimationSet(true);
        // Moves the layout from its place to 10 pixels lower over 200 ms; fillAfter on both the
        // animation and the set keeps it at that offset when it ends.
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 10.0F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200L);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setStartOffset(0L);
        set.addAnimation(animation);
        set.setFillAfter(true);
        layout.startAnimation(set);
        // Handler() binds to the calling thread's looper, so callers must be on a looper thread.
        // This handler is none of bounceHandler1–4, so removing their callbacks doesn't cancel a
        // LayoutBobRunnable already posted here.
        new Handler().postDelayed(new LayoutBobRunnable(fragment, layout), 200L);
    }

    // ====== 点击事件 ======

    @Override
    public void onClick(View view) {

        // 金币入口点击 — 记录点击位置，重置动画状态，领取奖励
        if (view.getId() == com.bakul.fhsj.R.id.jinbievent1_shouyefragment) {
            // The ids compared are those of jinbiEvent1Icon to jinbiEvent4Icon; the jinbiLayout views have
            // no listener. The slot number is stored before claiming, and ResetRewardTask later
            // sets it back to null.
            MainActivity.jinbiSlot = 1;
            // All four coin icons are hidden, not only the tapped one, so no other slot can be
            // tapped until something shows them again; only slot 1's layout animation and loop are
            // stopped.
            jinbiEvent1Icon.setVisibility(View.GONE);
            jinbiEvent2Icon.setVisibility(View.GONE);
            jinbiEvent3Icon.setVisibility(View.GONE);
            jinbiEvent4Icon.setVisibility(View.GONE);
            jinbiLayout1.clearAnimation();
            // Ends slot 1's repost loop; the other three loops keep bouncing their layouts.
            bounceHandler1.removeCallbacksAndMessages(null);

            // The upload and local credit run first; the routing check with the reward page's
            // class name follows.
            claimJinbiBonus(1);
            PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
        } else if (view.getId() == com.bakul.fhsj.R.id.jinbievent2_shouyefragment) {
            // Slots 2 to 4 repeat slot 1's steps with their own layout, handler and slot number.
            MainActivity.jinbiSlot = 2;
            jinbiEvent1Icon.setVisibility(View.GONE);
            jinbiEvent2Icon.setVisibility(View.GONE);
            jinbiEvent3Icon.setVisibility(View.GONE);
            jinbiEvent4Icon.setVisibility(View.GONE);
            this.jinbiLayout2.clearAnimation();
            bounceHandler2.removeCallbacksAndMessages(null);

            claimJinbiBonus(2);
            PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
        } else if (view.getId() == com.bakul.fhsj.R.id.jinbievent3_shouyefragment) {
            MainActivity.jinbiSlot = 3;
            jinbiEvent1Icon.setVisibility(View.GONE);
            jinbiEvent2Icon.setVisibility(View.GONE);
            jinbiEvent3Icon.setVisibility(View.GONE);
            jinbiEvent4Icon.setVisibility(View.GONE);
            jinbiLayout3.clearAnimation();
            bounceHandler3.removeCallbacksAndMessages(null);

            claimJinbiBonus(3);
            PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
        } else if (view.getId() == com.bakul.fhsj.R.id.jinbievent4_shouyefragment) {
            MainActivity.jinbiSlot = 4;
            jinbiEvent1Icon.setVisibility(View.GONE);
            jinbiEvent2Icon.setVisibility(View.GONE);
            jinbiEvent3Icon.setVisibility(View.GONE);
            jinbiEvent4Icon.setVisibility(View.GONE);
            jinbiLayout4.clearAnimation();
            bounceHandler4.removeCallbacksAndMessages(null);

            claimJinbiBonus(4);
            PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
        }
        // 签到按钮点击 — 自动检测可点击的签到日
        else if (view.getId() == com.bakul.fhsj.R.id.qiandao_shouyefragment) {
            // Scans days 1 to 7 in order and takes the first layout still clickable; if days 1 and
            // 2 are not clickable but 3 is, day 3's click handler runs. Needs
            // YuleFragment.instance and its layouts set, else this throws NullPointerException.
            LinearLayout pendingBtn;
            if (YuleFragment.instance.signDay1Layout.isClickable()) {
                pendingBtn = YuleFragment.instance.signDay1Layout;
            } else if (YuleFragment.instance.signDay2Layout.isClickable()) {
                pendingBtn = YuleFragment.instance.signDay2Layout;
            } else if (YuleFragment.instance.signDay3Layout.isClickable()) {
                pendingBtn = YuleFragment.instance.signDay3Layout;
            } else if (YuleFragment.instance.signDay4Layout.isClickable()) {
                pendingBtn = YuleFragment.instance.signDay4Layout;
            } else if (YuleFragment.instance.signDay5Layout.isClickable()) {
                pendingBtn = YuleFragment.instance.signDay5Layout;
            } else if (YuleFragment.instance.signDay6Layout.isClickable()) {
                pendingBtn = YuleFragment.instance.signDay6Layout;
            } else if (YuleFragment.instance.signDay7Layout.isClickable()) {
                pendingBtn = YuleFragment.instance.signDay7Layout;
            } else {
                pendingBtn = null;
            }
            // With no clickable day the tap does nothing.
            if (pendingBtn != null) {
                pendingBtn.callOnClick();
            }
        }
        // 兑换按钮点击 — 根据描述文字兑换每日步数奖励或打开步数奖励页
        else if (view.getId() == com.bakul.fhsj.R.id.duihuanjinbi_shouyefragment) {
            // The branch is picked by substring of the description text, tested in this order, so
            // the first match wins; text matching none of them goes straight to disabling the
            // button.
            if (exchangeDescText.getText().toString().contains("每日步数")) {
                // Only this branch uploads and credits here; the step-threshold branches below
                // open the step reward page with the matched label as its info extra.
                RequestParams params = new RequestParams();
                params.action = "duihuanbushu";
                params.userId = MainActivity.user.userId;
                params.value = "每日步数";

                AppUtils.getInstance().uploadData(params);

                // The balance rises by 80 locally in the same tap, without using any reply to the
                // upload. rewardAmount and lastRewardType are set before GoldRewardTask is
                // posted.
                MainActivity.user.setGold(MainActivity.user.gold + 80);
                MainActivity.user.rewardAmount = "80";
                MainActivity.user.lastRewardType = "1";
                // onClick runs on the UI thread, so runOnUiThread runs GoldRewardTask at once,
                // before the button is disabled below.
                root.instance.runOnUiThread(new GoldRewardTask(this));
            } else if (exchangeDescText.getText().toString().contains("满1500步")) {
                Intent intent = new Intent(root.instance, jianglijieguobushu.class);
                intent.putExtra("info", "满1500步");
                root.instance.startActivity(intent);
            } else if (exchangeDescText.getText().toString().contains("满3000步")) {
                Intent intent = new Intent(root.instance, jianglijieguobushu.class);
                intent.putExtra("info", "满3000步");
                root.instance.startActivity(intent);
            } else if (exchangeDescText.getText().toString().contains("满4500步")) {
                Intent intent = new Intent(root.instance, jianglijieguobushu.class);
                intent.putExtra("info", "满4500步");
                root.instance.startActivity(intent);
            } else if (exchangeDescText.getText().toString().contains("满6000步")) {
                Intent intent = new Intent(root.instance, jianglijieguobushu.class);
                intent.putExtra("info", "满6000步");
                root.instance.startActivity(intent);
            }

            // 兑换按钮变为禁用样式
            this.exchangeButton.setClickable(false);

            // setBackground can replace the view's padding with the new drawable's padding, so the
            // four paddings are read before and reapplied after the swap.
            int paddingLeft = this.exchangeButton.getPaddingLeft();
            int paddingRight = this.exchangeButton.getPaddingRight();
            int paddingTop = this.exchangeButton.getPaddingTop();
            int paddingBottom = this.exchangeButton.getPaddingBottom();
            this.exchangeButton.setBackground(ResourcesCompat.getDrawable(this.getResources(), com.bakul.fhsj.R.drawable.button_zuanqian_huise2, null));
            this.exchangeButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            paddingLeft = this.exchangeButton.getPaddingLeft();
            paddingRight = this.exchangeButton.getPaddingRight();
            paddingTop = this.exchangeButton.getPaddingTop();
            paddingBottom = this.exchangeButton.getPaddingBottom();
            this.exchangeButton.setBackground(ResourcesCompat.getDrawable(this.getResources(), com.bakul.fhsj.R.drawable.button_zuanqian_huise2, null));
            this.exchangeButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // Whichever branch ran, even none, the button ends unclickable, grey and relabelled.
            this.exchangeButton.setText("  继续努力  ");
        }
        else if (view.getId() == com.bakul.fhsj.R.id.zajindanbanner_shouyefragment) {
            // Banners and entries start their activities from hostActivity with no extras.
            Intent intent = new Intent(hostActivity, zajindan.class);
            hostActivity.startActivity(intent);
        } else if (view.getId() == com.bakul.fhsj.R.id.yaoqianshubanner_shouyefragment) {
            Intent intent = new Intent(hostActivity, yaoqianshu.class);
            hostActivity.startActivity(intent);
        } else if (view.getId() == com.bakul.fhsj.R.id.kanshipin_shouyefragment) {
            // Opens the ad page with info fulishipin and a jinbi extra of 100 only while
            // rewardCount is 30 or less; at 31 the tap does nothing. rewardCount is not changed
            // here.
            if (MainActivity.user.rewardCount <= 30) {
                Intent intent = new Intent(hostActivity, guanggaopage.class);
                intent.putExtra("info", "fulishipin");
                intent.putExtra("jinbi", "100");
                hostActivity.startActivity(intent);
            }
        } else if (view.getId() == com.bakul.fhsj.R.id.zhuanpan_shouyefragment) {
            Intent intent = new Intent(hostActivity, zhuanpan.class);
            hostActivity.startActivity(intent);
        } else if (view.getId() == com.bakul.fhsj.R.id.chengyu_shouyefragment) {
            Intent intent = new Intent(hostActivity, chengyu.class);
            hostActivity.startActivity(intent);
        } else if (view.getId() == com.bakul.fhsj.R.id.zajindan_shouyefragment) {
            // The zajindan entry opens the same page as zajindanBanner, and yaoyiyao the same as
            // yaoqianshuBanner.
            Intent intent = new Intent(hostActivity, zajindan.class);
            hostActivity.startActivity(intent);
        } else if (view.getId() == com.bakul.fhsj.R.id.yaoyiyao_shouyefragment) {
            Intent intent = new Intent(hostActivity, yaoqianshu.class);
            hostActivity.startActivity(intent);
        } else if (view.getId() == com.bakul.fhsj.R.id.dabiaosaibanner_shouyefragment) {
            Intent intent = new Intent(hostActivity, dabiaosai.class);
            hostActivity.startActivity(intent);
        }
    }

    // ====== 奖励与签到 ======

    /** 调用后端领取金币接口并更新本地余额 */
    public final void claimJinbiBonus(Integer slot) {
        // params.value is the slot as text, e.g. slot 3 gives "3". The upload is sent before the
        // local balance changes.
        RequestParams params = new RequestParams();
        params.action = "addjinbifromlingqujinbibushu";
        params.userId = MainActivity.user.userId;
        params.value = slot + "";
        AppUtils.getInstance().uploadData(params);

        // slot is an Integer; comparing it with int literals unboxes it, so a null slot throws
        // NullPointerException. Any other number matches no branch and only the upload happens.
        if (slot == 1) {
            // jinbiReward1 must hold the text of an int, or Integer.valueOf throws
            // NumberFormatException; since it is then set to the text null, a second claim of the
            // same slot throws instead of crediting twice.
            addJinbiReward(Integer.valueOf(MainActivity.user.jinbiReward1));
            MainActivity.user.setJinbiReward1("null");
        } else if (slot == 2) {
            addJinbiReward(Integer.valueOf(MainActivity.user.jinbiReward2));
            MainActivity.user.setJinbiReward2("null");
        } else if (slot == 3) {
            addJinbiReward(Integer.valueOf(MainActivity.user.jinbiReward3));
            MainActivity.user.setJinbiReward3("null");
        } else if (slot == 4) {
            addJinbiReward(Integer.valueOf(MainActivity.user.jinbiReward4));
            MainActivity.user.setJinbiReward4("null");
        }
    }

    /**
     * Credits amount through setGold, stores it as text in lastAddedJinbi (50 becomes "50") and
     * refreshes activities; lastAddedJinbi is set before GoldRewardLauncher runs because the
     * launcher reads it for the reward page.
     */
    public void addJinbiReward(Integer amount) {
        MainActivity.user.setGold(amount + MainActivity.user.gold);
        MainActivity.user.lastAddedJinbi = amount + "";
        AppUtils.getInstance().refreshActivities();
        // Passes the static instance, not this; the launcher ignores its argument. Called from
        // onClick, it runs at once on the UI thread.
        root.instance.runOnUiThread(new GoldRewardLauncher(instance));
    }

    // ====== 视图初始化 ======

    /** 初始化所有 UI 组件、设置点击监听、注册计步传感器并启动金币跳动动画 */
    private void setupViews(View view) {
        // Every lookup goes through the static rootView, not the view parameter; the two name the
        // same tree only because onCreateView passes rootView.
        videoDescText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.kanshipinmiaoshu_shouyefragment);
        zajindanBanner = (ImageView) rootView.findViewById(com.bakul.fhsj.R.id.zajindanbanner_shouyefragment);
        zajindanBanner.setOnClickListener(this);
        yaoqianshuBanner = (ImageView) rootView.findViewById(com.bakul.fhsj.R.id.yaoqianshubanner_shouyefragment);
        yaoqianshuBanner.setOnClickListener(this);
        contestBanner = (ImageView) rootView.findViewById(com.bakul.fhsj.R.id.dabiaosaibanner_shouyefragment);
        contestBanner.setOnClickListener(this);

        signInButton = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.qiandao_shouyefragment);
        signInButton.setOnClickListener(this);
        scoreHintText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.fenshutishi_shouyeFragment);
        checkinCountText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.qiandaocishu_shouyefragment);
        watchAdButton = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.kanshipin_shouyefragment);
        watchAdButton.setOnClickListener(this);
        videoCountText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.shipincount_shouyefragment);
        activeHoursText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.shi_shouyefragment);
        activeMinutesText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.fen_shouyefragment);
        calorieText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.kaluli_shouyefragment);
        distanceText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.juli_shouyefragment);
        jinbiEvent1Icon = (ImageView) rootView.findViewById(com.bakul.fhsj.R.id.jinbievent1_shouyefragment);
        // Each coin icon gets this listener and is then hidden, so it can't be tapped until shown.
        jinbiEvent1Icon.setOnClickListener(this);
        jinbiEvent1Icon.setVisibility(View.GONE);
        jinbiEvent2Icon = (ImageView) rootView.findViewById(com.bakul.fhsj.R.id.jinbievent2_shouyefragment);
        jinbiEvent2Icon.setOnClickListener(this);
        jinbiEvent2Icon.setVisibility(View.GONE);
        jinbiEvent3Icon = (ImageView) rootView.findViewById(com.bakul.fhsj.R.id.jinbievent3_shouyefragment);
        jinbiEvent3Icon.setOnClickListener(this);
        jinbiEvent3Icon.setVisibility(View.GONE);
        jinbiEvent4Icon = (ImageView) rootView.findViewById(com.bakul.fhsj.R.id.jinbievent4_shouyefragment);
        jinbiEvent4Icon.setOnClickListener(this);
        jinbiEvent4Icon.setVisibility(View.GONE);
        exchangeDescText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.duihuanmiaoshu_shouyeFragment);
        exchangeDescText2 = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.duihuanmiaoshu2_shouyeFragment);
        exchangeButton = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.duihuanjinbi_shouyefragment);
        exchangeButton.setOnClickListener(this);
        // The exchange button starts unclickable and hidden.
        exchangeButton.setClickable(false);
        exchangeButton.setVisibility(View.GONE);
        healthInfoButton = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.shujuxiangqing_shouyefragment);
        healthInfoButton.setOnClickListener(this);
        zajindanEntry = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.zajindan_shouyefragment);
        zajindanEntry.setOnClickListener(this);
        chengyuEntry = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.chengyu_shouyefragment);
        chengyuEntry.setOnClickListener(this);
        zhuanpanEntry = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.zhuanpan_shouyefragment);
        zhuanpanEntry.setOnClickListener(this);
        yaoyiyaoEntry = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.yaoyiyao_shouyefragment);
        yaoyiyaoEntry.setOnClickListener(this);
        stepsText = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.bushu_shouyefragment);
        jinbiLayout1 = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.jinbi1_shouyefragment);
        jinbiLayout1.setVisibility(View.GONE);
        jinbiLayout2 = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.jinbi2_shouyefragment);
        jinbiLayout2.setVisibility(View.GONE);
        jinbiLayout3 = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.jinbi3_shouyefragment);
        jinbiLayout3.setVisibility(View.GONE);
        jinbiLayout4 = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.jinbi4_shouyefragment);
        jinbiLayout4.setVisibility(View.GONE);
        jinbiAmountText1 = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.jinbishuliang1_shouyefragement);
        jinbiAmountText2 = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.jinbishuliang2_shouyefragement);
        jinbiAmountText3 = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.jinbishuliang3_shouyefragement);
        jinbiAmountText4 = (TextView) rootView.findViewById(com.bakul.fhsj.R.id.jinbishuliang4_shouyefragement);
        headerSpaceLayout = (LinearLayout) rootView.findViewById(com.bakul.fhsj.R.id.tiaozhengweizhi_shouyeFragment);
        // The header spacer fills the width and gets a top margin equal to the status bar height,
        // pushing the content below it.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(root.instance), 0, 0);
        headerSpaceLayout.setLayoutParams(marginParams);

        // 注册计步传感器
        StepSensorListener stepListener = StepSensorListener.getInstance();
        // Registration runs each time the view is created and uses the shared listener singleton;
        // getDefaultSensor returns null on a device with no step counter.
        stepListener.sensorManager = (SensorManager) root.instance.getSystemService(Context.SENSOR_SERVICE);
        // The chained assignment stores the sensor on the listener and in the local used for
        // registration.
        Sensor stepSensor = stepListener.stepSensor = stepListener.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        stepListener.sensorManager.registerListener(StepSensorListener.listener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // An upload with only the action set, sent on each view creation.
        RequestParams install = new RequestParams();
        install.action = "updateapk";
        AppUtils.getInstance().uploadData(install);

        // Must follow the lookups above, since it writes into distanceText, calorieText and the
        // time views.
        showStepStats();

        // The four loops start 100, 250, 400 and 550 ms after creation and each repeats every 400
        // ms, so the coins bounce out of step; loop 1 fires at 100, 500, 900 ms and so on.
        bounceHandler1 = new Handler();
        bounceHandler1.postDelayed(new Runnable() {
            @Override public void run() {
                playBounce(HomeFragment.this, jinbiLayout1);
                // Reposting from inside run keeps the loop alive until its handler's callbacks are
                // removed.
                bounceHandler1.postDelayed(this, 400);
            }
        }, 100);

        bounceHandler2 = new Handler();
        bounceHandler2.postDelayed(new Runnable() {
            @Override public void run() {
                playBounce(HomeFragment.this, jinbiLayout2);
                bounceHandler2.postDelayed(this, 400);
            }
        }, 250);

        bounceHandler3 = new Handler();
        bounceHandler3.postDelayed(new Runnable() {
            @Override public void run() {
                playBounce(HomeFragment.this, jinbiLayout3);
                bounceHandler3.postDelayed(this, 400);
            }
        }, 400);

        bounceHandler4 = new Handler();
        bounceHandler4.postDelayed(new Runnable() {
            @Override public void run() {
                playBounce(HomeFragment.this, jinbiLayout4);
                bounceHandler4.postDelayed(this, 400);
            }
        }, 550);
    }

    // ====== 辅助方法 ======

    public void sendLoginLog() {
        // Each user field has empty text appended, so a null field is sent as the text null;
        // versionTag joins name, code and a fixed suffix, e.g. name 1.2 and code 5 give
        // 1.2_5_lgceshibanben.
        String versionName = AppUtils.getInstance().getVersionName(hostActivity);
        Integer versionCode = AppUtils.getInstance().getVersionCode(hostActivity);
        Log.e("devtest", "login_110   f3");
        RequestParams params = new RequestParams();
        params.action = "login_110";
        params.userId = MainActivity.user.userId + "";
        params.value = MainActivity.user.nickname + "";
        params.loginInfo1 = MainActivity.user.sex + "";
        params.loginInfo2 = MainActivity.user.province + "";
        params.loginInfo3 = MainActivity.user.city + "";
        params.loginInfo4 = MainActivity.user.country + "";
        params.loginInfo5 = MainActivity.user.avatarUrl + "";
        params.token = MainActivity.user.unionId + "";
        // Reads record 0 of t1, which must exist.
        params.extraInfo = MainActivity.db.queryRecords("t1").get(0).extraInfo + "";
        params.versionTag = versionName + "_" + versionCode + "_" + "lgceshibanben";
        AppUtils.getInstance().uploadData(params);
    }
}
