/*
 * Shows a dimmed dialog-style page for exchanging the gold balance in MainActivity.gameData for
 * cash. onCreate enables the exchange button only when gold is at least 10000, runs
 * DuihuanRefreshTask to fill the view, and after one second hides the waiting text and shows the
 * close button. A click on exchange disables the button and uploads a "duihuan" request for the
 * current user. Closing and the back key both go through onBackPressed, which hides the page and
 * asks PageRouter about this class before finishing. onPause and onResume repeat the 20-second
 * away check that opens splashADActivity.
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

import app.net.AppUtils;
import app.net.RequestParams;
import app.flow.PageRouter;
import app.ui.DuihuanRefreshTask;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class duihuanxianjin extends Activity implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onCreate and passed to DuihuanRefreshTask and used as the Context for the splash
     * intent.
     */
    public static duihuanxianjin instance = null;
    public RelativeLayout rootLayout;
    public TextView exchangeButton;
    public TextView waitingText;
    public ImageView danzhueventView,closeView;
    public LinearLayout adContentLayout;
    public TextView yuerText,huangjindouText;
    /**
     * pauseTime is set by the delayed check in onPause and consumed and cleared by onResume.
     */
    public Date pauseTime,resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duihuanxianjin);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setDimAmount(0.85f);
        instance = this;

        waitingText = (TextView) findViewById(R.id.dengdai_duihuanxianjin);

        adContentLayout = (LinearLayout) findViewById(R.id.adcontent_duihuanxianjin);

        rootLayout = (RelativeLayout) findViewById(R.id.root_duihuanxianjin);

        exchangeButton = (TextView) findViewById(R.id.duihuan_duihuanxianjin);
        exchangeButton.setOnClickListener(this);

        //黄金豆不足10000时按钮置灰且不可点击
        if(MainActivity.gameData.gold>=10000){
            // setBackground replaces the view's padding with the drawable's padding, so the
            // current values are read first and restored afterwards. The threshold is inclusive:
            // gold of exactly 10000 gets the enabled style and 9999 gets the grey one.
            int left = exchangeButton.getPaddingLeft();
            int right = exchangeButton.getPaddingRight();
            int top = exchangeButton.getPaddingTop();
            int bottom = exchangeButton.getPaddingBottom();

            exchangeButton.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_chengse,null));
            exchangeButton.setPadding(left, top, right, bottom);
        }else{
            // Placed after setOnClickListener, which would otherwise make the button clickable
            // again.
            exchangeButton.setClickable(false);

            int left = exchangeButton.getPaddingLeft();
            int right = exchangeButton.getPaddingRight();
            int top = exchangeButton.getPaddingTop();
            int bottom = exchangeButton.getPaddingBottom();

            exchangeButton.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.button_zuanqian_huise,null));
            exchangeButton.setPadding(left, top, right, bottom);
        }

        yuerText = (TextView) findViewById(R.id.yuer_duihuanxianjin);
        huangjindouText = (TextView) findViewById(R.id.huangjindou_duihuanxianjin);

        danzhueventView = (ImageView) findViewById(R.id.danzhuevent_duihuanxianjin);
        danzhueventView.setOnClickListener(this);

        closeView = (ImageView) findViewById(R.id.guanbi_duihuanxianjin);
        closeView.setOnClickListener(this);
        closeView.setVisibility(View.INVISIBLE);

        // onCreate already runs on the UI thread, so runOnUiThread executes the refresh task at
        // once, before the delayed runnables below are posted.
        instance.runOnUiThread(new DuihuanRefreshTask(instance));

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // GONE removes the waiting text from the layout entirely, so the surrounding views
                // reflow once the close button appears.
                waitingText.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            }
        };
        //1秒后隐藏等待提示并显示关闭按钮
        handler.postDelayed(runnable, 1000);


        final Handler handler0 = new Handler();

        Runnable runnable0 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler0.postDelayed(runnable0, 200);

        final Handler handler1 = new Handler();

        Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler1.postDelayed(runnable1, 400);

        final Handler handler2 = new Handler();

        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler2.postDelayed(runnable2, 600);


        final Handler handler3 = new Handler();

        Runnable runnable3 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler3.postDelayed(runnable3, 800);

        final Handler handler4 = new Handler();

        Runnable runnable4 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler4.postDelayed(runnable4, 1000);




        final Handler handler5 = new Handler();

        Runnable runnable5 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler5.postDelayed(runnable5, 1500);

        final Handler handler6 = new Handler();

        Runnable runnable6 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler6.postDelayed(runnable6, 2000);

        final Handler handler7 = new Handler();

        Runnable runnable7 = new Runnable() {
            @Override
            public void run() {
                root current = root.instance;
            }
        };
        handler7.postDelayed(runnable7, 3000);




    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike denglujiangli, this page registers only itself and leaves
        // MainActivity.loadingView unchanged.
        MainActivity.currentActivity=this;

        // Same rule as the other pages: a recorded pause, the global switch on and ad mode "0" are
        // all required before the elapsed time is checked.
        if(pauseTime!=null && MainActivity.splashCheckEnabled){
            if(MainActivity.adConfig.mode!=null && MainActivity.adConfig.mode.equals("0")) {
                resumeTime = new Date();
                //离开本页达到20后返回时显示开屏页
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    //需要跳转了


                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);


                }
                // Resetting pauseTime and returning early means this resume neither repeats the
                // check nor turns the global switch on.
                pauseTime = null;
                return;
            }
        }

        // Reached on the first resume and on every resume that skipped the splash check.
        MainActivity.splashCheckEnabled=true;


    }

    @Override
    public void onBackPressed(){
        // The root is hidden first so the page disappears before the router check and the finish
        // in super.onBackPressed.
        rootLayout.setVisibility(View.INVISIBLE);

        // PageRouter is given this class's name before the activity finishes, so it runs for both
        // the close button and the back key.
        PageRouter.getInstance().checkAllowed(duihuanxianjin.class.getName());

        super.onBackPressed();
    }

    @Override public void onPause(){
        super.onPause();

        // The 300 ms delay lets the next activity's onResume update MainActivity.currentActivity
        // before deciding whether the app really left this page.
        final Handler handler2 = new Handler();
        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {

                if(MainActivity.currentActivity == instance){
                    pauseTime=new Date();
                }
                else {
                    pauseTime=null;
                }
            }
        };
        //300毫秒后判断当前页面是否仍是本页
        handler2.postDelayed(runnable2, 300);


    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi_duihuanxianjin :
                // The close button reuses onBackPressed so both exits hide the root and consult
                // PageRouter in the same order.
                onBackPressed();
                break;

            case R.id.duihuan_duihuanxianjin :

                // Disabled before the upload so a second tap can't send a duplicate exchange
                // request.
                exchangeButton.setClickable(false);


                RequestParams requestParams = new RequestParams();
                requestParams.type ="duihuan";
                requestParams.userId=MainActivity.gameData.userId;
                AppUtils.getInstance().uploadData(requestParams);


                break;
            default :
                break;
        }
    }




    /**
     * Returns false, so touch events always pass on to normal handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            default :
                break;
        }
        return false;
    }

}
