/*
 * Shows two step-count races, a 3000-step and a 5000-step tier, each with its own tab, sign-up
 * button, prize total, entrant count and claim button. The screen is driven by shared state in
 * MainActivity.userInfo and MainActivity.appConfig. onCreate binds the views, registers this
 * activity as the static instance and as the click listener for each clickable view, fills in the
 * totals, styles the buttons through refreshbg and then runs DabiaosaiRefreshTask. onClick either
 * opens other activities or sends a claim request through AppUtils.uploadData. onSignUpSuccess
 * redraws the buttons and totals from any thread. onPause and onResume work as a pair: they record
 * when the app left the foreground and start the splash ad activity after a long enough absence.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.ui.DabiaosaiRefreshTask;
import app.net.AppUtils;
import app.net.RequestParams;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class dabiaosai  extends Activity implements View.OnClickListener {

    /**
     * Assigned in onCreate and then used everywhere as the context for starting activities;
     * onPause compares it with MainActivity.currentActivity to tell leaving the app apart from
     * moving to another page.
     */
    public static dabiaosai instance = null;

    public LinearLayout tiaozhengweizhilayout;

    public LinearLayout adcontent;

    public RelativeLayout loadingLayout;

    public ImageView dianjigg;
    public ImageView colseadimg;

    public LinearLayout adlayout;

    public TextView qishu;
    public TextView huodongguize;

    public LinearLayout lingqujiangjin3000layout;
    public LinearLayout lingqujiangjin5000layout;

    public ConstraintLayout dabiaosai3000;
    public ConstraintLayout dabiaosai5000;

    public TextView yeqian3000;
    public TextView yeqian5000;

    public TextView baoming3000;
    public TextView baoming5000;

    public TextView zongjiangjin3000;
    public TextView zongjiangjin5000;

    public TextView zongrenshu3000;
    public TextView zongrenshu5000;

    public LinearLayout back;

    /**
     * Started in onCreate with a 100 ms period and cancelled in onDestroy, so its background
     * thread ends with the activity.
     */
    public Timer timer = new Timer();



    /**
     * Hides both race panels and both sign-up buttons and dims both tabs, then brings back only
     * the panel, button and full-opacity tab for the chosen step. Any other value, for example
     * showPage(4000), leaves both panels hidden and both tabs dimmed.
     */
    public final void showPage(int step)
    {
        dabiaosai3000.setVisibility(View.GONE);
        dabiaosai5000.setVisibility(View.GONE);

        baoming3000.setVisibility(View.GONE);
        baoming5000.setVisibility(View.GONE);

        // Unselected tabs get 0.8 alpha and the secondary colour; the selected tab is restored to
        // 1.0 below.
        yeqian3000.setAlpha(0.8f);
        yeqian3000.setTextColor(getResources().getColor(R.color.dabiaosai_chengse2));

        yeqian5000.setAlpha(0.8f);
        yeqian5000.setTextColor(getResources().getColor(R.color.dabiaosai_chengse2));

        if(step == 3000)
        {
            dabiaosai3000.setVisibility(View.VISIBLE);

            baoming3000.setVisibility(View.VISIBLE);

            yeqian3000.setAlpha(1.0f);
            yeqian3000.setTextColor(getResources().getColor(R.color.dabiaosai_chengse));
        }
        else if(step == 5000)
        {
            dabiaosai5000.setVisibility(View.VISIBLE);

            baoming5000.setVisibility(View.VISIBLE);

            yeqian5000.setAlpha(1.0f);
            yeqian5000.setTextColor(getResources().getColor(R.color.dabiaosai_chengse));
        }
    }

    /**
     * Holds the moment the app went to the background from this page, or null when the user only
     * moved to another page of the app; onPause writes it and onResume consumes it.
     */
    public Date starttime;
    public Date endtime;

    @Override
    public void onPause() {
        super.onPause();

        // remember when this page went to the background
        Handler handler = new Handler();
        // The 300 ms delay gives the next activity time to run its onResume and overwrite
        // MainActivity.currentActivity. If it still points here, nothing in the app replaced this
        // page, so the time is recorded; otherwise starttime is cleared and no ad follows.
        handler.postDelayed(new Runnable() {
            public void run() {
                if(MainActivity.currentActivity == dabiaosai.instance)
                {
                    starttime = new Date();
                }
                else
                {
                    starttime = null;
                }
            }
        }, 300);
    }
    @Override
    public void onResume() {
        super.onResume();

        // Publishes this page and its loading overlay so that code elsewhere can reach whichever
        // page is in front.
        MainActivity.currentActivity = dabiaosai.this;
        MainActivity.currentLoading = loadingLayout;

        // show the splash ad after at least 20 seconds in the background
        if(starttime != null && MainActivity.splashEnabled == true && MainActivity.appConfig.adSwitch != null && MainActivity.appConfig.adSwitch.equals("0"))
        {
            endtime = new Date();
            // If secondsBetween yields 25 for the gap, the ad activity starts; a value of 19 or
            // less starts nothing but still clears starttime below.
            int lsecond =  AppUtils.getInstance().secondsBetween(starttime,endtime);
            if(lsecond >= 20 )
            {
                Intent intent = new Intent(dabiaosai.instance,splashADActivity.class);
                dabiaosai.instance.startActivity(intent);
            }

            // Cleared here so that a single background period leads to at most one ad check.
            starttime = null;
        }
        else
        {
            // When splashEnabled is false, this branch skips the check and switches it back on, so
            // a false flag suppresses only the next resume.
            MainActivity.splashEnabled = true;
        }

    }

    /**
     * Sets each sign-up button from its race state string. "1" or "2" means signed up today: the
     * button gets the grey background, is made unclickable and shows the signed-up label. The
     * literal text "null" means not yet signed up: the button is made clickable and shows the
     * watch-ad label. A real null or any other value leaves the button as it was.
     */
    public final void refreshbg()
    {
        if(MainActivity.userInfo.dabiaosai3000State != null && (MainActivity.userInfo.dabiaosai3000State.equals("1") || MainActivity.userInfo.dabiaosai3000State.equals("2") ))
        {
            baoming3000.setClickable(false);

            // The padding is read before setBackground, because setting a drawable background can
            // replace the view's padding with the drawable's own padding; writing it back
            // afterwards keeps the button's size.
            int left = baoming3000.getPaddingLeft();
            int right = baoming3000.getPaddingRight();
            int top = baoming3000.getPaddingTop();
            int bottom = baoming3000.getPaddingBottom();

            baoming3000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_huise2, null));
            baoming3000.setPadding(left,right, top, bottom);

            int left1 = baoming3000.getPaddingLeft();
            int right1 = baoming3000.getPaddingRight();
            int top1 = baoming3000.getPaddingTop();
            int bottom1 = baoming3000.getPaddingBottom();

            baoming3000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_huise2, null));
            baoming3000.setPadding(left1,right1, top1, bottom1);

            baoming3000.setText("今日已报名");

        }
        else if(MainActivity.userInfo.dabiaosai3000State != null && MainActivity.userInfo.dabiaosai3000State.equals("null"))
        {
            baoming3000.setClickable(true);

            int left = baoming3000.getPaddingLeft();
            int right = baoming3000.getPaddingRight();
            int top = baoming3000.getPaddingTop();
            int bottom = baoming3000.getPaddingBottom();

            baoming3000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_chengse, null));
            baoming3000.setPadding(left,right, top, bottom);

            int left1 = baoming3000.getPaddingLeft();
            int right1 = baoming3000.getPaddingRight();
            int top1 = baoming3000.getPaddingTop();
            int bottom1 = baoming3000.getPaddingBottom();

            baoming3000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_chengse, null));
            baoming3000.setPadding(left1,right1, top1, bottom1);

            baoming3000.setText("看广告报名");
        }

        // Follows the same rules as the 3000 tier, read from dabiaosai5000State.
        if(MainActivity.userInfo.dabiaosai5000State != null && (MainActivity.userInfo.dabiaosai5000State.equals("1") || MainActivity.userInfo.dabiaosai5000State.equals("2") ))
        {
            baoming5000.setClickable(false);

            int left = baoming5000.getPaddingLeft();
            int right = baoming5000.getPaddingRight();
            int top = baoming5000.getPaddingTop();
            int bottom = baoming5000.getPaddingBottom();

            baoming5000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_huise2, null));
            baoming5000.setPadding(left,right, top, bottom);

            int left1 = baoming5000.getPaddingLeft();
            int right1 = baoming5000.getPaddingRight();
            int top1 = baoming5000.getPaddingTop();
            int bottom1 = baoming5000.getPaddingBottom();

            baoming5000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_huise2, null));
            baoming5000.setPadding(left1,right1, top1, bottom1);

            baoming5000.setText("今日已报名");

        }
        else if(MainActivity.userInfo.dabiaosai5000State != null && MainActivity.userInfo.dabiaosai5000State.equals("null"))
        {
            baoming5000.setClickable(true);

            int left = baoming5000.getPaddingLeft();
            int right = baoming5000.getPaddingRight();
            int top = baoming5000.getPaddingTop();
            int bottom = baoming5000.getPaddingBottom();

            baoming5000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_chengse, null));
            baoming5000.setPadding(left,right, top, bottom);

            int left1 = baoming5000.getPaddingLeft();
            int right1 = baoming5000.getPaddingRight();
            int top1 = baoming5000.getPaddingTop();
            int bottom1 = baoming5000.getPaddingBottom();

            baoming5000.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_chengse, null));
            baoming5000.setPadding(left1,right1, top1, bottom1);

            baoming5000.setText("看广告报名");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window=getWindow();
        // These flags let the layout draw under the status bar, which is why the header gets a top
        // margin further down.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        setContentView(R.layout.dabiaosai);

        // Set right after setContentView because the code below already passes instance to
        // getStatusBarHeight and runOnUiThread.
        instance = dabiaosai.this;

        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(option);

        adcontent = (LinearLayout)findViewById(R.id.adcontent_dabiaosai);

        dianjigg = (ImageView)findViewById(R.id.dianjiguanggao_info_guanggao);
        dianjigg.setOnClickListener(this);

        adlayout = (LinearLayout)findViewById(R.id.root_info_guanggao);
        colseadimg = (ImageView)findViewById(R.id.close_info_guanggao);
        colseadimg.setOnClickListener(this);

        qishu = (TextView)findViewById(R.id.qishu_dabiaosai);
        qishu.setText(MainActivity.userInfo.raceIssue);

        loadingLayout = (RelativeLayout)findViewById(R.id.loading_dabiaosai);

        huodongguize = (TextView)findViewById(R.id.huodongguize_dabiaosai);
        huodongguize.setOnClickListener(this);

        zongjiangjin3000 = (TextView)findViewById(R.id.zongjiangjin3000_dabiaosai);
        zongjiangjin5000 = (TextView)findViewById(R.id.zongjiangjin5000_dabiaosai);

        // The prize pool is the entrant count times 100 for the 3000 tier and times 200 for the
        // 5000 tier. For example, a count of 12 shows 1200 and 2400.
        zongjiangjin3000.setText("" + (Integer.valueOf(MainActivity.userInfo.getRace3000Count())) * 100);
        zongjiangjin5000.setText("" + (Integer.valueOf(MainActivity.userInfo.getRace5000Count())) * 200);

        zongrenshu3000 = (TextView)findViewById(R.id.zongrenshu3000_dabiaosai);
        zongrenshu5000 = (TextView)findViewById(R.id.zongrenshu5000_dabiaosai);

        zongrenshu3000.setText("" + MainActivity.userInfo.getRace3000Count());
        zongrenshu5000.setText("" + MainActivity.userInfo.getRace5000Count());

        lingqujiangjin3000layout = (LinearLayout)findViewById(R.id.lingqujiangjin3000_dabiaosai);
        lingqujiangjin3000layout.setOnClickListener(this);

        lingqujiangjin5000layout = (LinearLayout)findViewById(R.id.lingqujiangjin5000_dabiaosai);
        lingqujiangjin5000layout.setOnClickListener(this);

        dabiaosai3000 = (ConstraintLayout)findViewById(R.id.dabiaosai3000_dabiaosai);
        dabiaosai3000.setOnClickListener(this);

        dabiaosai5000 = (ConstraintLayout)findViewById(R.id.dabiaosai5000_dabiaosai);
        dabiaosai5000.setOnClickListener(this);

        back = (LinearLayout)findViewById(R.id.back_dabiaosai);
        back.setOnClickListener(this);

        yeqian3000 = (TextView)findViewById(R.id.yeqian3000_dabiaosai);
        yeqian3000.setOnClickListener(this);

        yeqian5000 = (TextView)findViewById(R.id.yeqian5000_dabiaosai);
        yeqian5000.setOnClickListener(this);

        baoming3000 = (TextView)findViewById(R.id.baoming3000_dabiaosai);
        baoming3000.setOnClickListener(this);

        baoming5000 = (TextView)findViewById(R.id.baoming5000_dabiaosai);
        baoming5000.setOnClickListener(this);


        tiaozhengweizhilayout = (LinearLayout)findViewById(R.id.tiaozhengweizhi_dabiaosai);

        // The status bar height becomes the header's top margin, which offsets the full-screen
        // layout flags set above.
        int statusBarHeight1 = AppUtils.getInstance().getStatusBarHeight(instance);

        // push the header below the status bar
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,statusBarHeight1, 0, 0);

        tiaozhengweizhilayout.setLayoutParams(params);



        // Runs after every button field is bound, since refreshbg touches both sign-up buttons.
        refreshbg();

        // The banner is visible only when adSwitch is "1". The splash check in onResume and the
        // routing in onBackPressed act only when it is "0".
        if(MainActivity.appConfig.adSwitch != null && MainActivity.appConfig.adSwitch.equals("1"))
        {
            adlayout.setVisibility(View.VISIBLE);
        }
        else
        {
            adlayout.setVisibility(View.GONE);
        }

        // Fires at once and then every 100 ms on the Timer thread; the body hops to the UI thread
        // before it touches any app state.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(root.instance != null)
                        {

                        }
                    }
                });
            }
        }, 0, 100);


        // onCreate already runs on the UI thread, so runOnUiThread executes this task at once
        // instead of queueing it.
        instance.runOnUiThread(new DabiaosaiRefreshTask(dabiaosai.this));
    }

    /**
     * The default handling runs first. Then, only when adSwitch is "0", this activity is handed to
     * PageRouter and the router is queried with the chengyu class name.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(dabiaosai.instance != null && MainActivity.appConfig.adSwitch != null && MainActivity.appConfig.adSwitch.equals("0"))
        {
            PageRouter.getInstance().start(dabiaosai.instance);

            PageRouter.getInstance().checkAllowed(chengyu.class.getName());

        }
    }

    @Override
    public void onClick(View v) {

        // One Intent variable is shared by all cases; a case that never assigns it leaves it null
        // and starts nothing.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.huodongguize_dabiaosai:
                // Opens the rules screen with the full rules text and the confirm-button label as
                // extras.
                intent = new Intent(instance, zhuanpanshuoming.class);
                intent.putExtra("info", "一、比赛规则\n" +
                        "第一步:有达标赛和挑战赛可供选择，可同时参加两个，此活动只计算用户走的步数;\n" +
                        "(1) 3000步达标赛:红包总额=报名人数x100黄金豆\n" +
                        "(2) 5000步挑战赛:红包总额=报名人数x200黄金豆\n" +
                        "第二步:报名当日23:59 ( 北京时间)前完成目标步数，回到活动首页同步数据提交成绩;\n" +
                        "第三步:报名人数越多,红包金额越大，活动结束后，达标用户平分奖金池黃金豆。\n" +
                        "\n二、公平竞赛，严打作弊\n" +
                        "每场比赛的判定结果，由平台根据比赛结束时(当期比赛日的23:59:59)的服务器后台获取的用户步数来判定。步数在用户进入活动页面时获取，该步数会显示在当期比赛详情页;\n" +
                        "步数达标赛提倡公平竞赛，凡是被平台算法判定为作弊行为的用户将取消所在场次的比赛资格;\n" +
                        "\n三、注意事项同一手机只允许参加一次比赛,报名成功后请勿切换账号或设备，否则可能导致无法准确记步;用户报名成功即表示对平台的判定结果表示认可，不再对该结果进行任何形式抗辩;步数达标赛挑战赛奖金将于比赛结束后一个工作日内发放到用户账户中，请在“赚赚-我的黄金豆\"中查看。本活动最终解释权归示例应用所有。\n");
                intent.putExtra("quedinginfo", "确定");
                dabiaosai.instance.startActivity(intent);
                break;

            case R.id.back_dabiaosai:

                // The header back button goes through onBackPressed, so the PageRouter step runs
                // here too.
                onBackPressed();
                break;

            case R.id.yeqian3000_dabiaosai:
                showPage(3000);
                break;

            case R.id.yeqian5000_dabiaosai:
                showPage(5000);
                break;

            case R.id.baoming3000_dabiaosai:
                // Sign-up goes through the ad page. The info extra tells it which tier is meant
                // and jinbi is set to "0".
                intent = new Intent(dabiaosai.instance,guanggaopage.class);
                intent.putExtra("info", "dabiaosai3000");
                intent.putExtra("jinbi", "0");
                dabiaosai.instance.startActivity(intent);

                break;

            case R.id.baoming5000_dabiaosai:
                 intent = new Intent(dabiaosai.instance,guanggaopage.class);
                intent.putExtra("info", "dabiaosai5000");

                intent.putExtra("jinbi", "0");

                dabiaosai.instance.startActivity(intent);
                break;

            case R.id.dianjiguanggao_info_guanggao:
                // A tap on the banner opens the ad page with no extras.
                intent = new Intent(dabiaosai.instance,guanggaopage.class);

                dabiaosai.instance.startActivity(intent);

                break;

            case R.id.lingqujiangjin3000_dabiaosai:
                // The claim buttons read the state strings more finely than refreshbg does. "null"
                // asks the user to sign up first; "1" means signed up but the target is not yet
                // reached; "2" means reached, so a claim request is sent. A real null or any other
                // value does nothing.
                if(MainActivity.userInfo.dabiaosai3000State != null && MainActivity.userInfo.dabiaosai3000State.equals("null"))
                {
                     intent = new Intent(dabiaosai.instance,tixiantishi.class);
                    intent.putExtra("info", "请先报名！");
                    intent.putExtra("quedinginfo", "确定");
                    dabiaosai.instance.startActivity(intent);
                }
                else if(MainActivity.userInfo.dabiaosai3000State != null && MainActivity.userInfo.dabiaosai3000State.equals("1"))
                {
                    intent = new Intent(dabiaosai.instance,tixiantishi.class);
                    intent.putExtra("info", "目前没有达标3000步，继续努力！");
                    intent.putExtra("quedinginfo", "确定");
                    dabiaosai.instance.startActivity(intent);
                }
                else if(MainActivity.userInfo.dabiaosai3000State != null && MainActivity.userInfo.dabiaosai3000State.equals("2"))
                {
                    // The overlay is shown before the request. It is the same layout published as
                    // MainActivity.currentLoading, so code outside this class can hide it once the
                    // request finishes.
                    loadingLayout.setVisibility(View.VISIBLE);

                    RequestParams params = new RequestParams();

                    params.action = "lingqujiangjin3000";
                    params.userId = MainActivity.userInfo.userId;
                    AppUtils.getInstance().uploadData(params);
                }
                break;

            case R.id.lingqujiangjin5000_dabiaosai:
                // Applies the same three-way state check to the 5000 tier, and sends the 5000
                // claim action when the state is "2".
                if(MainActivity.userInfo.dabiaosai5000State != null && MainActivity.userInfo.dabiaosai5000State.equals("null"))
                {
                    intent = new Intent(dabiaosai.instance,tixiantishi.class);
                    intent.putExtra("info", "请先报名！");
                    intent.putExtra("quedinginfo", "确定");
                    dabiaosai.instance.startActivity(intent);
                }
                else if(MainActivity.userInfo.dabiaosai5000State != null && MainActivity.userInfo.dabiaosai5000State.equals("1"))
                {
                    intent = new Intent(dabiaosai.instance,tixiantishi.class);
                    intent.putExtra("info", "目前没有达标5000步，继续努力！");
                    intent.putExtra("quedinginfo", "确定");
                    dabiaosai.instance.startActivity(intent);
                }
                else if(MainActivity.userInfo.dabiaosai5000State != null && MainActivity.userInfo.dabiaosai5000State.equals("2"))
                {
                    loadingLayout.setVisibility(View.VISIBLE);

                    RequestParams params = new RequestParams();

                    params.action = "lingqujiangjin5000";
                    params.userId = MainActivity.userInfo.userId;
                    AppUtils.getInstance().uploadData(params);
                }
                break;

            case R.id.close_info_guanggao:
                // Hides the banner only for the life of this activity; onCreate shows it again
                // when adSwitch is "1".
                adlayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Any thread may call this, because the work is posted to the UI thread through instance. It
     * re-reads the counts, redraws the buttons and totals, and opens a prompt with the step count
     * in front of the success text, for example 3000. The loading overlay is hidden last.
     */
    public void onSignUpSuccess(int step)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshbg();

                zongjiangjin3000.setText("" + (Integer.valueOf(MainActivity.userInfo.getRace3000Count())) * 100);
                zongjiangjin5000.setText("" + (Integer.valueOf(MainActivity.userInfo.getRace5000Count())) * 200);

                zongrenshu3000.setText("" + MainActivity.userInfo.getRace3000Count());
                zongrenshu5000.setText("" + MainActivity.userInfo.getRace5000Count());


                Intent intent = new Intent(dabiaosai.instance, tixiantishi.class);
                intent.putExtra("info", step + "步报名成功！");
                intent.putExtra("quedinginfo", "确定");
                dabiaosai.instance.startActivity(intent);


                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms timer; without this its thread would keep posting work to a destroyed
        // activity.
        timer.cancel();
    }


}
