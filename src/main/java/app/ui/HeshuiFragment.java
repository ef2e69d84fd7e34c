/*
 * Runs the daily water check-in screen: eight drinking time slots, four coin bubbles, a sign-in
 * shortcut and links to mini-game activities. onCreateView inflates the layout and stores itself,
 * its root view and root.instance in static fields. It then posts a slide task and four staggered
 * coin bounce tasks, each coin on its own Handler. onClick routes by view ID: it starts
 * activities, forwards sign-in to YuleFragment's day layouts, and handles the check-in button by
 * its label and currentTime. That handling either uploads a request through AppUtils, opens the
 * make-up screen or shows a toast. refreshButtonText writes the labels that onClick matches, and
 * the show*Reward methods re-show the button that onClick hid before uploading.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.flow.PageRouter;
import app.net.AppUtils;
import app.net.RequestParams;
import app.util.QuoteBuilder;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.chengyu;
import com.zennolia.bzdd.chengyujielong;
import com.zennolia.bzdd.heshuibuka;
import com.zennolia.bzdd.heshuixiaotishi;
import com.zennolia.bzdd.jianglijieguo;
import com.zennolia.bzdd.naozhongshezhi;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zajindanjiangli;
import com.zennolia.bzdd.zhuanpan;

/**
 * Keeps its most recent instance, root view and host activity in static fields, so code holding no
 * reference can reach the live screen. Shared game state is read and written through the static
 * MainActivity.gameData.
 */
public class HeshuiFragment extends BaseFragment implements View.OnClickListener {

    // 单例实例和根视图
    public static HeshuiFragment instance;
    /**
     * Replaced on every onCreateView, so it always points at the most recently inflated layout.
     */
    public static View rootView;
    /**
     * Set from root.instance in onCreateView. onClick and openHeshuiCard start activities through
     * it, so neither may run before the view has been created.
     */
    public static Activity activity;

    // UI 组件
    public LinearLayout naozhongLayout; // 设置闹钟布局
    public LinearLayout tiaozhengLayout; // 调整位置布局
    public TextView dakaDescText; // 打卡描述文本
    public TextView dakaButton; // 打卡按钮
    public ImageView slot830Image; // 830 时间段图片
    public ImageView slot1000Image; // 1000 时间段图片
    public ImageView slot1230Image; // 1230 时间段图片
    public ImageView slot1500Image; // 1500 时间段图片
    public ImageView slot1700Image; // 1700 时间段图片
    public ImageView slot1900Image; // 1900 时间段图片
    public ImageView slot2100Image; // 2100 时间段图片
    public ImageView slot630Image; // 630 时间段图片
    public LinearLayout qiandaoLayout; // 签到布局
    public LinearLayout zajindanLayout; // 砸金蛋布局
    public TextView heshuiTipText; // 喝水小提示文本
    public ImageView maibacaiBanner; // 横幅图片（打开摇钱树）
    public ImageView chengyujielongBanner; // 成语接龙广告图片
    public ImageView zhuanpanBanner; // 转盘广告图片
    public LinearLayout jinbi1Layout; // 金币布局1
    public LinearLayout jinbi2Layout; // 金币布局2
    public LinearLayout jinbi3Layout; // 金币布局3
    public LinearLayout jinbi4Layout; // 金币布局4
    public LinearLayout shuimoveLayout; // 水移动布局
    public TextView jinbiCountText1; // 金币数量1
    public TextView jinbiCountText2; // 金币数量2
    public TextView jinbiCountText3; // 金币数量3
    public TextView jinbiCountText4; // 金币数量4
    public ImageView jinbiEventImage1; // 金币事件图片1
    public ImageView jinbiEventImage2; // 金币事件图片2
    public ImageView jinbiEventImage3; // 金币事件图片3
    public TextView fenshuTipText; // 分数提示文本
    public TextView qiandaoCountText; // 签到次数文本

    // 当前时间（时分，如 630 表示 6:30）
    public Integer currentTime; // 当前时间

    // 金币事件相关变量
    public ImageView jinbiEventImage4; // 金币事件图片4
    /**
     * Each coin has its own handler so that onClick's removeCallbacksAndMessages(null) cancels
     * only that coin's pending bounce steps and leaves the other three running.
     */
    public Handler jinbiHandler1; // 金币处理器1
    public Handler jinbiHandler2; // 金币处理器2
    public Handler jinbiHandler3; // 金币处理器3
    public Handler jinbiHandler4; // 金币处理器4

    // true 表示该金币没有弹跳循环在运行
    public Boolean bounceStopped1 = false;
    public Boolean bounceStopped2 = false;
    public Boolean bounceStopped3 = false;
    public Boolean bounceStopped4 = false;

    /**
     * 显示喝水打卡奖励结果
     */
    public void showGoldReward() {
        // Posts to the root activity's UI thread so that callers on other threads can use it. It
        // undoes the INVISIBLE that onClick set on dakaButton before uploading the claim.
        root.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dakaButton.setVisibility(View.VISIBLE);
                Intent intent = new Intent(root.instance, jianglijieguo.class);
                // Example: a heshuiCount of 800 builds the text "+800 黄金豆".
                String rewardText = QuoteBuilder.newBuilder("+").append(MainActivity.gameData.heshuiCount).append(" 黄金豆").toString();
                intent.putExtra("info", rewardText);
                // The "frompage" extra tells the result screen where the reward came from.
                // showAdReward sends "heshuibukaAD" and showPlainReward sends no such extra.
                intent.putExtra("frompage", "heshuidaka");
                root.instance.startActivity(intent);
            }
        });
    }

    /**
     * 增加金币
     *
     * @param amount 要增加的金币数量
     */
    public void addGold(Integer amount) {
        // Example: gold 200 and amount 50 give 250, and lastAddedGold becomes "50". A null
        // amount throws while unboxing.
        MainActivity.gameData.setGold(amount + MainActivity.gameData.gold);
        // The amount is stored as a string, so 50 is stored as "50".
        MainActivity.gameData.lastAddedGold = "" + amount;
        AppUtils.getInstance().refreshActivities();
        // Passes the static instance, which is the most recently created fragment and not
        // necessarily this object.
        root.instance.runOnUiThread(new LingjinRewardTask(instance));
    }

    /**
     * 播放反弹动画
     *
     * @param fragment     HeshuiFragment实例
     * @param layout       要应用动画的 LinearLayout
     */
    public static void playBounce(HeshuiFragment fragment, LinearLayout layout) {
        // AnimationSet(true) makes the set's children share its interpolator. The translation
        // moves the layout 10 pixels down over 200 ms, and fillAfter keeps it at that end
        // position.
        AnimationSet bounceAnimSet = new AnimationSet(true);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 10);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setStartOffset(0);
        bounceAnimSet.addAnimation(animation);
        bounceAnimSet.setFillAfter(true);
        layout.startAnimation(bounceAnimSet);
        // The 200 ms delay equals the animation duration, so LayoutWobbleRunnable starts as the
        // downward move ends. The no-argument Handler binds to the calling thread's Looper, so
        // this must be called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new LayoutWobbleRunnable(fragment, layout), 200);
    }


    /**
     * 创建界面
     *
     * @param inflater           布局填充器
     * @param container          根视图的父视图
     * @param savedInstanceState 保存的实例状态
     * @return 返回创建的视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the XML root's layout_ attributes are not applied
        // against a container.
        rootView = inflater.inflate(R.layout.heshuifragment, null); // 填充布局
        // Must be assigned before the delayed tasks below are created, because they receive the
        // static instance rather than this.
        instance = this; // 设置单例实例
        activity = root.instance;
        // 设置状态栏颜色
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 初始化各个 UI 组件
        maibacaiBanner = rootView.findViewById(R.id.maibacaigebanner_heshuifragment);
        // Every view given this listener must have a matching case in onClick; without one, a
        // click does nothing.
        maibacaiBanner.setOnClickListener(this); // 设置点击监听器
        chengyujielongBanner = rootView.findViewById(R.id.chengyujielongbanner_heshuifragment);
        chengyujielongBanner.setOnClickListener(this);
        zhuanpanBanner = rootView.findViewById(R.id.zhuanpanbanner_heshuifragment);
        zhuanpanBanner.setOnClickListener(this);
        qiandaoCountText = rootView.findViewById(R.id.qiandaocishu_heshuifragment);
        fenshuTipText = rootView.findViewById(R.id.fenshutishi_heshuifragment);
        qiandaoLayout = rootView.findViewById(R.id.qiandao_heshuifragment);
        qiandaoLayout.setOnClickListener(this);
        zajindanLayout = rootView.findViewById(R.id.zajindan_heshuifragment);
        zajindanLayout.setOnClickListener(this);
        dakaDescText = rootView.findViewById(R.id.heshuijianglimiaoshu_heshuifragment);
        dakaButton = rootView.findViewById(R.id.daka_heshuifragment);
        dakaButton.setOnClickListener(this);

        // 初始化时间段图片
        slot630Image = rootView.findViewById(R.id.nao630_heshuifragment);
        slot830Image = rootView.findViewById(R.id.nao830_heshuifragment);
        slot1000Image = rootView.findViewById(R.id.nao1000_heshuifragment);
        slot1230Image = rootView.findViewById(R.id.nao1230_heshuifragment);
        slot1500Image = rootView.findViewById(R.id.nao1500_heshuifragment);
        slot1700Image = rootView.findViewById(R.id.nao1700_heshuifragment);
        slot1900Image = rootView.findViewById(R.id.nao1900_heshuifragment);
        slot2100Image = rootView.findViewById(R.id.nao2100_heshuifragment);
        naozhongLayout = rootView.findViewById(R.id.shezhinaozhong_heshuifragment);
        naozhongLayout.setOnClickListener(this);
        heshuiTipText = rootView.findViewById(R.id.heshuixiaotishi_heshuifragment);
        heshuiTipText.setOnClickListener(this);
        jinbi1Layout = rootView.findViewById(R.id.jinbi1_heshuifragment);
        // The four coin layouts start GONE and stay hidden until other code shows them.
        jinbi1Layout.setVisibility(View.GONE);
        jinbi2Layout = rootView.findViewById(R.id.jinbi2_heshuifragment);
        jinbi2Layout.setVisibility(View.GONE);
        jinbi3Layout = rootView.findViewById(R.id.jinbi3_heshuifragment);
        jinbi3Layout.setVisibility(View.GONE);
        jinbi4Layout = rootView.findViewById(R.id.jinbi4_heshuifragment);
        jinbi4Layout.setVisibility(View.GONE);
        shuimoveLayout = rootView.findViewById(R.id.shuimove_heshuifragment);
        jinbiCountText1= rootView.findViewById(R.id.jinbishuliang1_heshuifragement);
        jinbiCountText2 = rootView.findViewById(R.id.jinbishuliang2_heshuifragement);
        jinbiCountText3 = rootView.findViewById(R.id.jinbishuliang3_heshuifragement);
        jinbiCountText4 = rootView.findViewById(R.id.jinbishuliang4_heshuifragement);

        // 初始化金币事件图片
        jinbiEventImage1 = rootView.findViewById(R.id.jinbievent1_heshuifragment);
        jinbiEventImage1.setOnClickListener(this);
        // The listener is attached before the image is hidden, so the image reacts as soon as it
        // is made visible again.
        jinbiEventImage1.setVisibility(View.GONE);
        jinbiEventImage2 = rootView.findViewById(R.id.jinbievent2_heshuifragment);
        jinbiEventImage2.setOnClickListener(this);
        jinbiEventImage2.setVisibility(View.GONE);
        jinbiEventImage3 = rootView.findViewById(R.id.jinbievent3_heshuifragment);
        jinbiEventImage3.setOnClickListener(this);
        jinbiEventImage3.setVisibility(View.GONE);
        jinbiEventImage4 = rootView.findViewById(R.id.jinbievent4_heshuifragment);
        jinbiEventImage4.setOnClickListener(this);
        jinbiEventImage4.setVisibility(View.GONE);
        // The slide task starts 400 ms after the view is created.
        Handler slideHandler = new Handler();
        // The slide task gets its own handler, so the coin handlers'
        // removeCallbacksAndMessages calls never cancel it.
        slideHandler.postDelayed(new ShuimoveSlideTask(instance, slideHandler), 400);
        // 初始化状态栏位置调整
        tiaozhengLayout = rootView.findViewById(R.id.tiaozhengweizhi_heshuifragment);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the status bar height pushes the content below the status bar,
        // which the light status bar flag above leaves drawn over the window.
        layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(root.instance), 0, 0);
        tiaozhengLayout.setLayoutParams(layoutParams);

        // 设置金币事件的显示逻辑
        jinbiHandler1 = new Handler();
        // Starts are staggered 150 ms apart (100, 250, 400 and 550 ms), so the four coins begin
        // bouncing at different moments.
        jinbiHandler1.postDelayed(new JinbiBounce1Task(instance), 100);
        jinbiHandler2 = new Handler();
        jinbiHandler2.postDelayed(new JinbiBounce2Task(instance), 250);
        jinbiHandler3 = new Handler();
        jinbiHandler3.postDelayed(new JinbiBounce3Task(instance), 400);
        jinbiHandler4 = new Handler();
        jinbiHandler4.postDelayed(new JinbiBounce4Task(instance), 550);

        return rootView;
    }


    /**
     * 处理点击事件的方法
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        Intent intent; // 跳转意图
        // Each branch either starts an activity through the static activity field or acts on
        // shared state. An ID without a case falls through silently.
        switch (view.getId()) { // 根据视图的 ID 判断点击事件
            case R.id.shezhinaozhong_heshuifragment:
                intent = new Intent(activity, naozhongshezhi.class); // 切换到闹钟设置界面
                activity.startActivity(intent);
                break;
            case R.id.heshuixiaotishi_heshuifragment:
                intent = new Intent(activity, heshuixiaotishi.class); // 切换到饮水小提示界面
                activity.startActivity(intent);
                break;
            case R.id.maibacaigebanner_heshuifragment:
                intent = new Intent(activity, yaoqianshu.class); // 切换到摇钱树界面
                activity.startActivity(intent);
                break;
            case R.id.zhuanpanbanner_heshuifragment:
                intent = new Intent(activity, zhuanpan.class); // 切换到转盘游戏界面
                activity.startActivity(intent);
                break;
            case R.id.chengyujielongbanner_heshuifragment:
                intent = new Intent(activity, chengyujielong.class); // 切换到成语接龙游戏界面
                activity.startActivity(intent);
                break;
            case R.id.zajindan_heshuifragment:
                intent = new Intent(activity, zajindan.class); // 切换到砸金蛋界面
                activity.startActivity(intent);
                break;
            case R.id.qiandao_heshuifragment:
                // 根据用户的签到状态触发相应的签到按钮
                if (YuleFragment.instance.signDay1Layout.isClickable()) {
                    // Only the first clickable day layout, checked from day 1 to day 7, is
                    // clicked, after the loading layout is shown. If none is clickable, nothing
                    // happens. YuleFragment.instance must already exist, or this line throws.
                    root.instance.loadingLayout.setVisibility(View.VISIBLE);
                    YuleFragment.instance.signDay1Layout.callOnClick();
                } else if (YuleFragment.instance.signDay2Layout.isClickable()) {
                    root.instance.loadingLayout.setVisibility(View.VISIBLE);
                    YuleFragment.instance.signDay2Layout.callOnClick();
                } else if (YuleFragment.instance.signDay3Layout.isClickable()) {
                    root.instance.loadingLayout.setVisibility(View.VISIBLE);
                    YuleFragment.instance.signDay3Layout.callOnClick();
                } else if (YuleFragment.instance.signDay4Layout.isClickable()) {
                    root.instance.loadingLayout.setVisibility(View.VISIBLE);
                    YuleFragment.instance.signDay4Layout.callOnClick();
                } else if (YuleFragment.instance.signDay5Layout.isClickable()) {
                    root.instance.loadingLayout.setVisibility(View.VISIBLE);
                    YuleFragment.instance.signDay5Layout.callOnClick();
                } else if (YuleFragment.instance.signDay6Layout.isClickable()) {
                    root.instance.loadingLayout.setVisibility(View.VISIBLE);
                    YuleFragment.instance.signDay6Layout.callOnClick();
                } else if (YuleFragment.instance.signDay7Layout.isClickable()) {
                    root.instance.loadingLayout.setVisibility(View.VISIBLE);
                    YuleFragment.instance.signDay7Layout.callOnClick();
                }
                break;
            case R.id.daka_heshuifragment:
                // 处理打卡按钮的点击事件
                if (dakaButton.getText().toString().equals("领取黄金豆") || dakaButton.getText().toString().equals("领取800黄金豆")) {
                    // Both claim labels come from refreshButtonText and send the same
                    // "getheshui800" action. The button is hidden so it cannot be tapped again; in
                    // this class only the three show*Reward methods make it visible again.
                    dakaButton.setVisibility(View.INVISIBLE);
                    RequestParams requestParams = new RequestParams();
                    requestParams.action = "getheshui800"; // 设置请求参数
                    requestParams.userId = MainActivity.gameData.userId;
                    AppUtils.getInstance().uploadData(requestParams); // 上传数据
                } else if (dakaButton.getText().toString().contains("喝水")) { // 如果按钮是喝水
                    // Times are HHMM integers, and each window includes both ends, e.g. 630 to
                    // 730. A time such as 945 falls in no window and reaches the gap messages in
                    // the final else.
                    if (currentTime >= 630 && currentTime <= 730) {
                        // A slot can be reported only when its value is loaded (non-null) and is
                        // not "1". The 630 slot does not call openBukaIfMissed: no slot ends before
                        // it, so there is never anything to make up.
                        if (MainActivity.gameData.heshui630 != null && (!MainActivity.gameData.heshui630.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(630); // 上报打卡
                        } else {
                            AppUtils.getInstance().showToast(activity, "此时间段已经打卡喝水！"); // 提示
                        }
                    } else if (currentTime >= 830 && currentTime <= 930) { // 在特定时间段内喝水
                        // The else branch runs when the slot value is Java null as well as when it
                        // is "1".
                        if (MainActivity.gameData.heshui830 != null && (!MainActivity.gameData.heshui830.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(830); // 上报打卡
                        } else {
                            // At 850 with heshui630 equal to "null", the make-up screen opens and
                            // the method returns, so the toast is skipped.
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "此时间段已经打卡喝水！"); // 提示
                        }
                    } else if (currentTime >= 1000 && currentTime <= 1130) { // 在特定时间段内喝水
                        if (MainActivity.gameData.heshui1000 != null && (!MainActivity.gameData.heshui1000.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(1000); // 上报打卡
                        } else {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "此时间段已经打卡喝水！"); // 提示
                        }
                    } else if (currentTime >= 1230 && currentTime <= 1330) { // 在特定时间段内喝水
                        if (MainActivity.gameData.heshui1230 != null && (!MainActivity.gameData.heshui1230.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(1230); // 上报打卡
                        } else {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "此时间段已经打卡喝水！"); // 提示
                        }
                    } else if (currentTime >= 1500 && currentTime <= 1600) { // 在特定时间段内喝水
                        if (MainActivity.gameData.heshui1500 != null && (!MainActivity.gameData.heshui1500.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(1500); // 上报打卡
                        } else {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "此时间段已经打卡喝水！"); // 提示
                        }
                    } else if (currentTime >= 1700 && currentTime <= 1800) { // 在特定时间段内喝水
                        if (MainActivity.gameData.heshui1700 != null && (!MainActivity.gameData.heshui1700.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(1700); // 上报打卡
                        } else {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "此时间段已经打卡喝水！"); // 提示
                        }
                    } else if (currentTime >= 1900 && currentTime <= 2000) { // 在特定时间段内喝水
                        if (MainActivity.gameData.heshui1900 != null && (!MainActivity.gameData.heshui1900.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(1900); // 上报打卡
                        } else {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "此时间段已经打卡喝水！"); // 提示
                        }
                    } else if (currentTime >= 2100 && currentTime <= 2200) { // 在特定时间段内喝水
                        if (MainActivity.gameData.heshui2100 != null && (!MainActivity.gameData.heshui2100.equals("1"))) {
                            dakaButton.setVisibility(View.INVISIBLE);
                            reportDaka(2100); // 上报打卡
                        } else {
                            if (openBukaIfMissed()) return;
                            // The last slot has its own message, since no later window exists to
                            // point the user to.
                            AppUtils.getInstance().showToast(activity, "今日喝水时间已过，并且已经全部打卡！"); // 提示
                        }
                    } else {
                        // 显示相应的提示信息
                        if (currentTime < 630) {
                            // Before 6:30 the tap behaves like tapping the alarm layout, so it
                            // opens the alarm setup through that layout's listener.
                            naozhongLayout.callOnClick();
                        } else if (currentTime > 730 && currentTime < 830) {
                            if (openBukaIfMissed()) return;
                            // Each gap lies strictly between two windows. Example: 800 satisfies
                            // 730 < 800 < 830, so a missed earlier slot is offered first, and
                            // otherwise the 8:30 message is shown.
                            AppUtils.getInstance().showToast(activity, "还没有到8:30-09:30的打卡喝水时间！");
                        } else if (currentTime > 930 && currentTime < 1000) {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "还没有到10:00-11:30的打卡喝水时间！");
                        } else if (currentTime > 1130 && currentTime < 1230) {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "还没有到12:30-13:30的打卡喝水时间！");
                        } else if (currentTime > 1330 && currentTime < 1500) {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "还没有到15:00-16:00的打卡喝水时间！");
                        } else if (currentTime > 1600 && currentTime < 1700) {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "还没有到17:00-18:00的打卡喝水时间！");
                        } else if (currentTime > 1800 && currentTime < 1900) {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "还没有到19:00-20:00的打卡喝水时间！");
                        } else if (currentTime > 2000 && currentTime < 2100) {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "还没有到21:00-22:00的打卡喝水时间！");
                        } else if (currentTime > 2200) {
                            if (openBukaIfMissed()) return;
                            AppUtils.getInstance().showToast(activity, "今日喝水时间已过，并且已经全部打卡！");
                        }
                    }
                } else if (dakaButton.getText().toString().contains("砸金蛋")) { // 如果按钮是砸金蛋
                    // Labels from refreshButtonText map by substring: "疯狂砸金蛋", "天天摇钱树", "幸运大转盘",
                    // "成语接龙" and "趣味猜成语" each match one branch. "成语接龙" is tested before "猜成语", and
                    // neither label contains the other's text.
                    intent = new Intent(activity, zajindan.class); // 切换到砸金蛋游戏界面
                    activity.startActivity(intent);
                    // The tab switch runs 500 ms after the game activity is started, so it happens
                    // behind that activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick(); // 切换到游乐标签页
                        }
                    }, 500);
                } else if (dakaButton.getText().toString().contains("摇钱树")) { // 如果按钮是摇钱树
                    intent = new Intent(activity, yaoqianshu.class); // 切换到摇钱树游戏界面
                    activity.startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick(); // 切换到游乐标签页
                        }
                    }, 500);
                } else if (dakaButton.getText().toString().contains("大转盘")) { // 如果按钮是大转盘
                    intent = new Intent(activity, zhuanpan.class); // 切换到大转盘游戏界面
                    activity.startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick(); // 切换到游乐标签页
                        }
                    }, 500);
                } else if (dakaButton.getText().toString().contains("成语接龙")) { // 如果按钮是成语接龙
                    intent = new Intent(activity, chengyujielong.class); // 切换到成语接龙游戏界面
                    activity.startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick(); // 切换到游乐标签页
                        }
                    }, 500);
                } else if (dakaButton.getText().toString().contains("猜成语")) { // 如果按钮是猜成语
                    intent = new Intent(activity, chengyu.class); // 切换到猜成语游戏界面
                    activity.startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.instance.yule.callOnClick(); // 切换到游乐标签页
                        }
                    }, 500);
                } else {
                    // Any other label, for example "去做活动", only switches to the entertainment tab.
                    root.instance.yule.callOnClick(); // 切换到游乐标签页
                }
                break;
            case R.id.jinbievent1_heshuifragment:
                // 清除现有动画和回调
                jinbi1Layout.clearAnimation();
                jinbiHandler1.removeCallbacksAndMessages(null);
                MainActivity.currentJinbiEvent = 1; // 设置金币事件为第 1 个
                jinbiEventImage1.setVisibility(View.GONE);
                jinbiEventImage2.setVisibility(View.GONE);
                jinbiEventImage3.setVisibility(View.GONE);
                jinbiEventImage4.setVisibility(View.GONE);
                // claimJinbi runs after currentJinbiEvent is set, so anything reading that field
                // during the claim sees this coin's number.
                claimJinbi(1); // 领取金币
                PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                break;
            case R.id.jinbievent2_heshuifragment:
                // 清除现有动画和回调
                jinbi2Layout.clearAnimation();
                // Same steps as coin 1, using the second layout and handler. The four cases differ
                // only in their index, so a change to one should be made to all four.
                jinbiHandler2.removeCallbacksAndMessages(null);
                MainActivity.currentJinbiEvent = 2; // 设置金币事件为第 2 个
                jinbiEventImage1.setVisibility(View.GONE);
                jinbiEventImage2.setVisibility(View.GONE);
                jinbiEventImage3.setVisibility(View.GONE);
                jinbiEventImage4.setVisibility(View.GONE);
                claimJinbi(2); // 领取金币
                PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                break;
            case R.id.jinbievent3_heshuifragment:
                // 清除现有动画和回调
                jinbi3Layout.clearAnimation();
                jinbiHandler3.removeCallbacksAndMessages(null);
                MainActivity.currentJinbiEvent = 3; // 设置金币事件为第 3 个
                jinbiEventImage1.setVisibility(View.GONE);
                jinbiEventImage2.setVisibility(View.GONE);
                jinbiEventImage3.setVisibility(View.GONE);
                jinbiEventImage4.setVisibility(View.GONE);
                claimJinbi(3); // 领取金币
                PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                break;
            case R.id.jinbievent4_heshuifragment:
                // 清除现有动画和回调
                jinbi4Layout.clearAnimation();
                jinbiHandler4.removeCallbacksAndMessages(null);
                MainActivity.currentJinbiEvent = 4; // 设置金币事件为第 4 个
                jinbiEventImage1.setVisibility(View.GONE);
                jinbiEventImage2.setVisibility(View.GONE);
                jinbiEventImage3.setVisibility(View.GONE);
                jinbiEventImage4.setVisibility(View.GONE);
                claimJinbi(4); // 领取金币
                PageRouter.getInstance().checkAllowed(zajindanjiangli.class.getName());
                break;
        }
    }
    /**
     * 检查是否有已过去的时间段未打卡，有则打开喝水补卡界面
     * @return 是否打开了补卡界面
     */
    public final boolean openBukaIfMissed() {
        // A slot counts as missed only when its window has ended and its value is the exact string
        // "null". A Java null or any other value skips that slot. Example: at 1400, the slots from
        // 1230 back to 630 are checked, so a heshui1000 of "null" opens the make-up screen.
        if ((currentTime > 2200 && MainActivity.gameData.heshui2100 != null && MainActivity.gameData.heshui2100.equals("null")) ||
                (currentTime > 2000 && MainActivity.gameData.heshui1900 != null && MainActivity.gameData.heshui1900.equals("null")) ||
                (currentTime > 1800 && MainActivity.gameData.heshui1700 != null && MainActivity.gameData.heshui1700.equals("null")) ||
                (currentTime > 1600 && MainActivity.gameData.heshui1500 != null && MainActivity.gameData.heshui1500.equals("null")) ||
                (currentTime > 1330 && MainActivity.gameData.heshui1230 != null && MainActivity.gameData.heshui1230.equals("null")) ||
                (currentTime > 1130 && MainActivity.gameData.heshui1000 != null && MainActivity.gameData.heshui1000.equals("null")) ||
                (currentTime > 930 && MainActivity.gameData.heshui830 != null && MainActivity.gameData.heshui830.equals("null")) ||
                (currentTime > 730 && MainActivity.gameData.heshui630 != null && MainActivity.gameData.heshui630.equals("null"))) {
            openHeshuiCard(); // 打开喝水补卡界面
            return true; // 已打开补卡界面
        }
        return false; // 没有需要补卡的时间段
    }

    /**
     * 打开喝水补卡界面
     */
    public final void openHeshuiCard() {
        // Uses the static activity, so it depends on onCreateView having run.
        Intent intent = new Intent(activity, heshuibuka.class); // 打开喝水补卡界面
        activity.startActivity(intent);
    }

    /**
     * 显示广告奖励
     * @param extraAmount 奖励数量
     */
    public void showAdReward(final int extraAmount) {
        // Works like showGoldReward, but the amount is supplied by the caller and the source is
        // tagged as the ad make-up reward.
        root.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dakaButton.setVisibility(View.VISIBLE); // 重新显示打卡按钮
                Intent intent = new Intent(root.instance, jianglijieguo.class);
                // Example: an extraAmount of 300 builds "+300 黄金豆".
                String rewardInfo = QuoteBuilder.newBuilder("+").append(extraAmount).append(" 黄金豆").toString(); // 构建奖励信息
                intent.putExtra("info", rewardInfo);
                intent.putExtra("frompage", "heshuibukaAD"); // 传递来源页面信息
                root.instance.startActivity(intent);
            }
        });
    }

    /**
     * 领取金币
     * @param slot 金币气泡序号 (1-4)
     */
    public final void claimJinbi(Integer slot) {
        // 构造请求参数，发送领取金币请求
        RequestParams params = new RequestParams();
        // The request is sent before the local balance changes, and the local update does not wait
        // for any server reply.
        params.action = "addjinbifromlingqujinbiheshui"; // 设置请求类型为领取金币
        params.userId = MainActivity.gameData.userId; // 设置用户 ID
        // The slot number is sent as text, e.g. 3 becomes "3". The comparisons below unbox slot,
        // so a null slot throws.
        params.value = "" + slot; // 设置金币序号
        AppUtils.getInstance().uploadData(params); // 上传数据

        // 根据金币气泡序号增加金币
        if (slot == 1) {
            // Integer.valueOf needs a numeric string here. After a claim the field holds "null",
            // which Integer.valueOf rejects with NumberFormatException.
            addGold(Integer.valueOf(MainActivity.gameData.jinbi1)); // 增加对应数量的金币
            // The literal "null" marks this bubble as claimed in the local data.
            MainActivity.gameData.setJinbi1("null"); // 重置状态
        } else if (slot == 2) {
            addGold(Integer.valueOf(MainActivity.gameData.jinbi2)); // 增加对应数量的金币
            MainActivity.gameData.setJinbi2("null"); // 重置状态
        } else if (slot == 3) {
            addGold(Integer.valueOf(MainActivity.gameData.jinbi3)); // 增加对应数量的金币
            MainActivity.gameData.setJinbi3("null"); // 重置状态
        } else if (slot == 4) {
            addGold(Integer.valueOf(MainActivity.gameData.jinbi4)); // 增加对应数量的金币
            MainActivity.gameData.setJinbi4("null"); // 重置状态
        }
    }

    /**
     * Sends the slot as HHMM text, e.g. 1230 becomes "1230". It does not change the local heshui
     * fields, and the check-in button stays hidden until a reward method shows it again.
     */
    public final void reportDaka(int slotTime) {
        RequestParams params = new RequestParams();
        params.action = "heshuidaka"; // 设置请求类型为饮水打卡
        params.userId = MainActivity.gameData.userId; // 设置用户 ID
        params.value = "" + slotTime; // 设置打卡时间段
        AppUtils.getInstance().uploadData(params); // 上传数据
    }

    public void showPlainReward(final int extraAmount) {
        // Same as showAdReward but without the "frompage" extra, so the result screen gets no
        // source tag.
        root.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dakaButton.setVisibility(View.VISIBLE); // 重新显示打卡按钮
                Intent intent = new Intent(root.instance, jianglijieguo.class);
                String rewardInfo = QuoteBuilder.newBuilder("+").append(extraAmount).append(" 黄金豆").toString(); // 构建奖励信息
                intent.putExtra("info", rewardInfo);
                root.instance.startActivity(intent);
            }
        });
    }

    /**
     * 刷新打卡按钮文本
     */
    public void refreshButtonText() {
        // 检查用户的饮水记录
        if (MainActivity.gameData.heshui630 != null && MainActivity.gameData.heshui630.equals("1") &&
                MainActivity.gameData.heshui830 != null && MainActivity.gameData.heshui830.equals("1") &&
                MainActivity.gameData.heshui1000 != null && MainActivity.gameData.heshui1000.equals("1") &&
                MainActivity.gameData.heshui1230 != null && MainActivity.gameData.heshui1230.equals("1") &&
                MainActivity.gameData.heshui1500 != null && MainActivity.gameData.heshui1500.equals("1") &&
                MainActivity.gameData.heshui1700 != null && MainActivity.gameData.heshui1700.equals("1") &&
                MainActivity.gameData.heshui1900 != null && MainActivity.gameData.heshui1900.equals("1") &&
                MainActivity.gameData.heshui2100 != null && MainActivity.gameData.heshui2100.equals("1")) {

            // 根据不同的条件设置按钮的文本
            if (MainActivity.gameData.heshuiActivityState != null && MainActivity.gameData.heshuiActivityState.equals("null")) {
                // Runs only when all eight slots equal "1" and heshuiActivityState is the string
                // "null". A null result from checkThreshold counts as false. Both labels must
                // match the exact strings onClick compares, so changing either requires changing
                // both places.
                Boolean balanceReached15 = AppUtils.getInstance().checkThreshold(); // 余额是否满 15
                if (balanceReached15 != null && balanceReached15) {
                    dakaButton.setText("领取黄金豆"); // 设置为领取黄金豆
                    dakaDescText.setText("每日喝够8杯水，奖励黄金豆"); // 更新描述文本
                } else {
                    dakaButton.setText("领取800黄金豆"); // 设置为领取800黄金豆
                    dakaDescText.setText("每日喝够8杯水，奖励800黄金豆"); // 更新描述文本
                }
            } else {
                // 根据用户的其他状态设置按钮文本
                if (MainActivity.gameData.zajindanCount > 0) {
                    // The first game with a positive count wins, in the order shown. Each label
                    // contains the substring that onClick tests. chengyujielongCount is a string,
                    // and a non-numeric value would make Integer.valueOf throw.
                    dakaButton.setText("疯狂砸金蛋");
                } else if (MainActivity.gameData.yaoqianshuCount > 0) {
                    dakaButton.setText("天天摇钱树");
                } else if (MainActivity.gameData.zhuanpanCount > 0) {
                    dakaButton.setText("幸运大转盘");
                } else if (MainActivity.gameData.chengyujielongCount != null && Integer.valueOf(MainActivity.gameData.chengyujielongCount) > 0) {
                    dakaButton.setText("成语接龙");
                } else if (MainActivity.gameData.chengyuCount > 0) {
                    dakaButton.setText("趣味猜成语");
                } else {
                    dakaButton.setText("去做活动");
                }
            }
        } else {
            // Shown whenever any slot is not "1". The label contains "喝水", so a tap goes into
            // onClick's time-window branch.
            dakaButton.setText("喝水补卡领黄金豆"); // 设置为喝水补卡领黄金豆
        }

        // 根据当前时间设置按钮文本
        if (currentTime != null && currentTime < 630) {
            // This check runs last, so before 6:30 it replaces any label set above, including the
            // claim labels. A null currentTime skips it.
            dakaButton.setText("设置喝水闹钟提醒");
        }
    }

}
