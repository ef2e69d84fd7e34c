/*
 * Hosts the app's four main tabs in a ViewPager fed by FragmentTabAdapter, and drives the bottom
 * tab bar that switches pages and highlights the chosen icon and label. It also handles the update
 * prompt, which downloads a new build with OkHttp behind a progress dialog, and an exit button.
 * onCreate starts background initialisation, an ad-dependent startup flow when the ad status is
 * "0", an upload with command "getid", and a once-per-second DailyResetTask timer that onDestroy
 * cancels. onResume applies the same splash-after-absence rule as the other screens, registers the
 * step sensor, and refreshes the day's step count from the database. Back presses exit only when
 * two arrive within 2 seconds.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.util.QuoteBuilder;
import app.ui.BaseFragment;
import app.ui.FragmentTabAdapter;
import app.ui.HeshuiFragment;
import app.ui.HomeFragment;
import app.ui.MainPageChangeListener;
import app.ui.MineFragment;
import app.main.ui.RootStartupTask;
import app.ui.YuleFragment;
import app.net.AppUtils;
import app.net.ConfigItem;
import app.net.DailyResetTask;
import app.main.ui.util.InitThread;
import app.net.NavBarMarginAdjuster;
import app.net.RequestParams;
import app.flow.GameFlowState;
import app.flow.PageRouter;
import app.flow.ResultChecker;
import app.update.DownloadProgress;
import app.update.UpdateDownloader;
import app.sensor.StepSensorListener;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class root extends FragmentActivity implements View.OnClickListener {
    /**
     * Static so that other classes can reach the host activity. onCreate hands it to
     * ResultChecker.hostActivity and RootStartupTask, and the resume timer uses it to get back
     * onto the UI thread.
     */
    public static root instance;
    public static Resources resources;
    /**
     * Filled in onCreate from the base context's resources. resetTabIcons and onClick rely on both
     * colors being set before any tab is tapped.
     */
    public static ColorStateList selectedColor;
    public static ColorStateList unselectedColor;
    public static Date lastSeenTime;
    public TextView titleView, updateInfoView, updateConfirmButton, exitButton;
    public ImageView shouyeIcon, heshuiIcon, yuleIcon, wodeIcon;
    public RelativeLayout updateTipLayout, loadingLayout;
    public LinearLayout adjustLayout, shouye, heshui, yule, wode;
    public FragmentTabAdapter fragmentTabAdapter;
    public HomeFragment fragmentShouye;
    public HeshuiFragment fragmentHeshui;
    public YuleFragment fragmentYule;
    public MineFragment fragmentWode;
    /**
     * When true, each onResume schedules NavBarMarginAdjuster on adjustLayout 200 ms later. The
     * default false skips it.
     */
    public Boolean adjustEnabled = Boolean.FALSE;
    public TextView shouyeText, heshuiText, yuleText, wodeText;
    public Timer scheduleTimer = new Timer();
    /**
     * Created and scheduled in onCreate, and cancelled in onDestroy.
     */
    public Timer dailyResetTimer;
    public Date pauseTime, resumeTime;
    public ViewPager viewPager;
    public List<BaseFragment> fragments;
    /**
     * Starting at 0 makes the first back press always exceed the 2000 ms window, so it shows the
     * hint instead of exiting.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onClick(View view) {
        TextView tabLabel;
        switch (view.getId()) {
            case R.id.quanxiantuichu_root: finish();
                // finish alone would leave the process and its timers alive. System.exit(0) ends
                // the whole process.
                System.exit(0);
                return;
            // INVISIBLE hides the update tip but keeps its layout space.
            case R.id.queding_root:updateTipLayout.setVisibility(View.INVISIBLE);
                // The URL and message come from MainActivity.appState.updateInfo, which must be
                // loaded before the tip is shown. OkHttp's Request.Builder.url throws
                // IllegalArgumentException if the string is not an http or https URL.
                String apkOssUrl = MainActivity.appState.updateInfo.downloadUrl;
                root activity = root.instance;
                // 显示下载进度对话框并开始下载新版本
                (DownloadProgress.progressDialog = new ProgressDialog(activity)).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                DownloadProgress.progressDialog.setTitle("更新版本中");
                DownloadProgress.progressDialog.setMessage(MainActivity.appState.updateInfo.content);
                DownloadProgress.progressDialog.setProgress(0);
                DownloadProgress.progressDialog.setCancelable(false);
                DownloadProgress.progressDialog.show();
                UpdateDownloader downloadCallback = new UpdateDownloader(activity);
                OkHttpClient client = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(apkOssUrl);
                // enqueue returns at once. The request runs on OkHttp's dispatcher threads, and
                // UpdateDownloader receives onResponse or onFailure there, not on the UI thread.
                client.newCall(requestBuilder.build()).enqueue(downloadCallback);
                return;
            case R.id.shouye_root: resetTabIcons();
                // Indices 0 to 3 follow the order in which onCreate adds the fragments: home,
                // heshui, yule, wode.
                selectTab(0);
                shouyeIcon.setImageResource(R.drawable.icon_shouye_selected);
                tabLabel = shouyeText;
                break;
            case R.id.heshui_root : resetTabIcons();
                selectTab(1);
                heshuiIcon.setImageResource(R.drawable.icon_heshui_selected);
                tabLabel = heshuiText;
                break;
            case R.id.yule_root: resetTabIcons();
                selectTab(2);
                yuleIcon.setImageResource(R.drawable.icon_yule_selected);
                tabLabel = yuleText;
                break;
            case R.id.wode_root: resetTabIcons();
                selectTab(3);
                wodeIcon.setImageResource(R.drawable.icon_wode_selected);
                tabLabel = wodeText;
                break;
            default:
                return;
        }
        tabLabel.setTextColor(selectedColor);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // setSystemUiVisibility replaces the whole value, so the later call with
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR overrides this one.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        //获取视图文件
        setContentView(R.layout.root);
        // Assigned before the startup code below, which passes root.instance to PageRouter,
        // ResultChecker and RootStartupTask.
        instance = this;
        this.adjustLayout = (LinearLayout) findViewById(R.id.tiaozhengweizhi_root);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.loading_root);
        TextView textView = (TextView) findViewById(R.id.quanxiantuichu_root);
        this.exitButton = textView;
        textView.setOnClickListener(this);
        this.updateTipLayout = (RelativeLayout) findViewById(R.id.updatetishi_root);
        this.titleView = (TextView) findViewById(R.id.title_root);
        this.updateInfoView = (TextView) findViewById(R.id.info_root);
        TextView textView2 = (TextView) findViewById(R.id.queding_root);
        this.updateConfirmButton = textView2;
        textView2.setOnClickListener(this);
        instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.fragmentShouye = new HomeFragment();
        this.fragmentHeshui = new HeshuiFragment();
        this.fragmentYule = new YuleFragment();
        this.fragmentWode = new MineFragment();
        // This list order fixes the page index of each tab used by selectTab and the click
        // handlers.
        ArrayList<BaseFragment> arrayList = new ArrayList<>();
        this.fragments = arrayList;
        arrayList.add(this.fragmentShouye);
        this.fragments.add(this.fragmentHeshui);
        this.fragments.add(this.fragmentYule);
        this.fragments.add(this.fragmentWode);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager_root);
        resources = getBaseContext().getResources();
        selectedColor = resources.getColorStateList(R.color.chengse);
        unselectedColor = resources.getColorStateList(R.color.icontext);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.shouye_root);
        shouye = linearLayout;
        linearLayout.setOnClickListener(this);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.heshui_root);
        heshui = linearLayout2;
        linearLayout2.setOnClickListener(this);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.yule_root);
        yule = linearLayout3;
        linearLayout3.setOnClickListener(this);
        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.wode_root);
        wode = linearLayout4;
        linearLayout4.setOnClickListener(this);
        this.shouyeIcon = (ImageView) findViewById(R.id.shouye_icon_root);
        this.shouyeText = (TextView) findViewById(R.id.shouye_text_root);
        this.heshuiIcon = (ImageView) findViewById(R.id.heshui_icon_root);
        this.heshuiText = (TextView) findViewById(R.id.heshui_text_root);
        this.yuleIcon = (ImageView) findViewById(R.id.yule_icon_root);
        this.yuleText = (TextView) findViewById(R.id.yule_text_root);
        this.wodeIcon = (ImageView) findViewById(R.id.wode_icon_root);
        this.wodeText = (TextView) findViewById(R.id.wode_text_root);
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this.fragments);
        this.fragmentTabAdapter = fragmentTabAdapter;
        this.viewPager.setAdapter(fragmentTabAdapter);
        // A limit of 3 keeps the current page plus three others attached, so all four fragments
        // stay alive when switching tabs instead of being rebuilt.
        this.viewPager.setOffscreenPageLimit(3);
        // The listener receives swipe-driven page changes, which bypass onClick.
        this.viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

        new InitThread(AppUtils.getInstance()).start();

        String adStatus = MainActivity.adConfig.status;
        // Only ad status "0" starts the page router, the result checker and the delayed
        // RootStartupTask. Any other status or null skips the whole block.
        if (adStatus != null && adStatus.equals("0")) {
            PageRouter.getInstance().start(root.instance);
            ResultChecker.getInstance();
            root hostActivity = root.instance;
            ResultChecker.hostActivity = hostActivity;
            if (hostActivity == root.instance) {
                // The task runs once, 200 ms later, on the Timer's background thread.
                new Timer().schedule(new RootStartupTask(root.instance), 200L);
            }
            GameFlowState.getInstance();
        }

        // 启动一个定时器任务，每隔1秒执行一次
        dailyResetTimer = new Timer();
        // DailyResetTask runs on the Timer's own thread, not the UI thread, until onDestroy.
        dailyResetTimer.schedule(new DailyResetTask(), 1000L, 1000L);

        RequestParams requestParams = new RequestParams();
        // The request sent on every creation carries only the command "getid".
        requestParams.command = "getid";
        AppUtils.getInstance().uploadData(requestParams);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 1000L);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 1800L);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 2200L);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 3000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentActivity lets the delayed check in onPause tell background trips from moves to
        // another screen. loadingView exposes this screen's loading overlay through MainActivity.
        MainActivity.currentActivity = this;
        MainActivity.loadingView = this.loadingLayout;

        // 从后台返回且离开时间足够长时展示开屏页
        if (this.pauseTime != null && MainActivity.resumeAdEnabled.booleanValue()) {
            String adStatus = MainActivity.adConfig.status;
            if (adStatus != null && adStatus.equals("0")) {
                this.resumeTime = new Date();
                if (AppUtils.getInstance().secondsBetween(this.pauseTime, this.resumeTime) >= 20) {
                    instance.startActivity(new Intent(instance, splashADActivity.class));
                }
                // This branch has no early return, so sensor registration and the step refresh
                // below still run after the splash is launched.
                this.pauseTime = null;
            }
        } else {
            MainActivity.resumeAdEnabled = true;
        }

        // The step listener is only registered once the home fragment and its step text exist.
        if (HomeFragment.hostActivity != null && HomeFragment.instance != null && HomeFragment.instance.stepsText != null) {
            // SENSOR_DELAY_NORMAL is the slowest standard rate, which is enough for step counting.
            StepSensorListener.getInstance().sensorManager.registerListener(StepSensorListener.getInstance(), StepSensorListener.getInstance().stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // 延迟更新UI
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // 获取当前时间
                Calendar calendar = Calendar.getInstance();

                // 获取当前年、月、日
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
                int month = 1 + calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // 日期变化时重置当天步数
                String to = year + "" + month + "" + day;
                // queryRecords("t4") must return at least one row; get(0) on an empty list throws
                // IndexOutOfBoundsException. When the day changes, the new stamp goes into n3 and
                // "0" into n4.
                ConfigItem f = (ConfigItem) MainActivity.database.queryRecords("t4").get(0);
                if (!f.dateStamp.equals(to)) {
                    MainActivity.database.updateField("t4", "n3", to);
                    MainActivity.database.updateField("t4", "n4", "0");
                }

                // HomeFragment.instance must exist one second after resume. The null check before
                // the sensor registration does not guard this runnable.
                TextView textView = HomeFragment.instance.stepsText;
                // The row is read again so that a reset written just above is what gets displayed.
                f = (ConfigItem) MainActivity.database.queryRecords("t4").get(0);
                QuoteBuilder.setJoinedText(new StringBuilder(), f.stepCount, "", textView);
            }
        }, 1000L);

        if (adjustEnabled) {
            // Timer runs the task on its own thread. runOnUiThread moves the layout change back to
            // the UI thread, where views may be modified.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    AppUtils appUtils = AppUtils.getInstance();
                    Activity activity = root.instance;
                    LinearLayout layout = root.this.adjustLayout;
                    activity.runOnUiThread(new NavBarMarginAdjuster(appUtils, activity, -1, -1, layout));
                }
            }, 200L);
        }
    }

    /**
     * Puts every tab into its unselected icon and label color. Callers then highlight one tab.
     */
    public final void resetTabIcons() {
        this.shouyeIcon.setImageResource(R.drawable.icon_shouye_unselected);
        this.shouyeText.setTextColor(unselectedColor);
        this.heshuiIcon.setImageResource(R.drawable.icon_heshui_unselected);
        this.heshuiText.setTextColor(unselectedColor);
        this.yuleIcon.setImageResource(R.drawable.icon_yule_unselected);
        this.yuleText.setTextColor(unselectedColor);
        this.wodeIcon.setImageResource(R.drawable.icon_wode_unselected);
        this.wodeText.setTextColor(unselectedColor);
    }

    /**
     * setCurrentItem with false jumps straight to the page without a scroll animation. Any value
     * outside 0 to 3 leaves the page unchanged but still clears every highlight.
     */
    public void selectTab(int i) {
        resetTabIcons();
        if (i == 0) {
            this.viewPager.setCurrentItem(0, false);
        } else if (i == 1) {
            this.viewPager.setCurrentItem(1, false);
        } else if (i == 2) {
            this.viewPager.setCurrentItem(2, false);
        } else if (i != 3) {
        } else {
            this.viewPager.setCurrentItem(3, false);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 gives
            // 1500, which is within 2000, so the process exits. A press at 12500 instead gives
            // 2500, which shows the hint again and restarts the window.
            if(currentTime - lastBackPressTime > 2000) {
                AppUtils.getInstance().showToast(getApplicationContext(), "再按一次退出");
                lastBackPressTime = currentTime;
            } else {
                this.finish();
                System.exit(0);
            }
            // Returning true consumes the back key-down, so the default handling in
            // super.onKeyDown does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onPause() {
        super.onPause();
        // After 300 ms, pauseTime is stamped only if no other screen of the app has made itself
        // current. Moving between screens therefore does not count as leaving the app.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                root.this.pauseTime = MainActivity.currentActivity == root.instance ? new Date() : null;
            }
        }, 300);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops DailyResetTask. Without it, the timer thread would keep running the
        // task every second after this activity is gone.
        dailyResetTimer.cancel();
    }
}
