/*
 * Shows a remote web page in a full-screen WebView and settles a reward when the user leaves it.
 * The launcher passes the reward type in the "info" extra and an amount in "jinbi"; both are kept
 * in fields for the exit. onBackPressed, reached by the back key or the back control, finishes the
 * page and always uploads a "pingshenstate" report carrying both values. For the types
 * "fulishipin", "dabiaosai3000" and "dabiaosai5000" it also adds 100 gold, resets shared flags in
 * MainActivity.gameData, requests a full refresh and runs the matching reward task on the current
 * activity's UI thread.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.EmptyWebViewClient;
import app.ui.GuanggaoDownloadListener;
import app.ui.GuanggaoLongClickBlocker;
import app.ui.RewardCollect100Task;
import app.ui.RewardCollect3000Task;
import app.ui.RewardCollect5000Task;
import app.net.AppUtils;
import app.net.RequestParams;

import com.bakul.fhsj.R;

public class guanggaopage extends Activity implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onCreate and handed to the WebView helpers and the reward tasks.
     */
    public static guanggaopage instance = null;

    public LinearLayout positionLayout,backButton;
    public WebView webView;
    /**
     * Copied from the "info" extra; null when the launcher passed none, in which case only the
     * status report is sent on exit.
     */
    public String rewardType;
    /**
     * Copied from the "jinbi" extra and sent unchanged as the coins field of the exit report.
     */
    public String coinAmount;


    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes the activity, but the rest of this method still runs, so
        // the report and reward steps happen while the page is closing.
        super.onBackPressed();

        // Sent for every reward type, including ones matched by no branch below, such as
        // "denglujiangli".
        RequestParams requestParams = new RequestParams();
        requestParams.type ="pingshenstate";
        requestParams.userId=MainActivity.gameData.userId;
        requestParams.info=rewardType;
        requestParams.coins=coinAmount;
        AppUtils.getInstance().uploadData(requestParams);



        // Calling equals on the literal makes a null rewardType fall through every branch without
        // an exception.
        if("fulishipin".equals(rewardType)){
            // Credits a fixed 100 gold whatever coinAmount says; for example, gold 2500 becomes
            // 2600.
            MainActivity.gameData.setGold(MainActivity.gameData.gold+100);
            AppUtils.getInstance().refreshActivities();

            //开始刷新



            MainActivity.gameData.pendingTag="null";
            // Both flags are reset to the string "null" on every rewarded exit, and the dabiaosai
            // branches set their own flag back afterwards.
            MainActivity.gameData.setDabiaosai3000Flag("null");
            MainActivity.gameData.setDabiaosai5000Flag("null");

            MainActivity.gameData.idA="20269";
            MainActivity.gameData.idB="99862";

            // After the local state is reset, a "shuaxinallinfo" request asks for all data for
            // this user to be refreshed.
            RequestParams requestParams1 = new RequestParams();
            requestParams1.type ="shuaxinallinfo";
            requestParams1.userId=MainActivity.gameData.userId;
            AppUtils.getInstance().uploadData(requestParams1);


            // Runs on MainActivity.currentActivity because this page is already finishing; the
            // task still receives this instance.
            MainActivity.currentActivity.runOnUiThread(new RewardCollect100Task(instance));

            // Only the "fulishipin" branch counts the reward; the dabiaosai branches mark their
            // flag instead.
            MainActivity.gameData.setRewardCount(MainActivity.gameData.rewardCount+1);





        }else{
            if("dabiaosai3000".equals(rewardType)){
                MainActivity.gameData.setGold(MainActivity.gameData.gold+100);
                AppUtils.getInstance().refreshActivities();

                //开始刷新



                MainActivity.gameData.pendingTag="null";
                MainActivity.gameData.setDabiaosai3000Flag("null");
                MainActivity.gameData.setDabiaosai5000Flag("null");

                MainActivity.gameData.idA="20269";
                MainActivity.gameData.idB="99862";

                RequestParams requestParams1 = new RequestParams();
                requestParams1.type ="shuaxinallinfo";
                requestParams1.userId=MainActivity.gameData.userId;
                AppUtils.getInstance().uploadData(requestParams1);


                MainActivity.currentActivity.runOnUiThread(new RewardCollect3000Task(instance));


                // Set after the reset above so the flag ends at "1" rather than "null".
                MainActivity.gameData.setDabiaosai3000Flag("1");

                // refreshActivities runs a second time so the pages see the flag as "1" rather
                // than the "null" value from the first refresh.
                AppUtils.getInstance().refreshActivities();


            }else {
                if("dabiaosai5000".equals(rewardType)){
                    MainActivity.gameData.setGold(MainActivity.gameData.gold+100);
                    AppUtils.getInstance().refreshActivities();

                    //开始刷新



                    MainActivity.gameData.pendingTag="null";
                    MainActivity.gameData.setDabiaosai3000Flag("null");
                    MainActivity.gameData.setDabiaosai5000Flag("null");

                    MainActivity.gameData.idA="20269";
                    MainActivity.gameData.idB="99862";

                    RequestParams requestParams1 = new RequestParams();
                    requestParams1.type ="shuaxinallinfo";
                    requestParams1.userId=MainActivity.gameData.userId;
                    AppUtils.getInstance().uploadData(requestParams1);

                    MainActivity.currentActivity.runOnUiThread(new RewardCollect5000Task(instance));


                    // Same order as the 3000 branch: reset both flags, then set the 5000 flag to
                    // "1" so it persists.
                    MainActivity.gameData.setDabiaosai5000Flag("1");

                    // The second refresh publishes the flag value set just above.
                    AppUtils.getInstance().refreshActivities();

                }
            }
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);


        setContentView(R.layout.guanggaopage);
        instance = this;

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        backButton=(LinearLayout)findViewById(R.id.back_guanggaopage);
        backButton.setOnClickListener(this);

        // Stored now because onBackPressed needs both extras after the page starts closing.
        rewardType=this.getIntent().getStringExtra("info");
        coinAmount=this.getIntent().getStringExtra("jinbi");

        positionLayout = (LinearLayout)findViewById(R.id.tiaozhengweizhi_guanggaopage);

        //顶部留出状态栏高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the status bar height as the top margin because the window flags above let content
        // draw under the bar.
        layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
        positionLayout.setLayoutParams(layoutParams);




        webView = (WebView)findViewById(R.id.webview_guanggaopage);
        //启用JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        //加载网页的url
        webView.loadUrl("http://ld.adhost.example/b4.html");


        // Links opened inside the page are handed to EmptyWebViewClient instead of leaving the
        // app.
        webView.setWebViewClient(new EmptyWebViewClient(instance));


        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // enable navigator.geolocation
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // enable Web Storage: localStorage, sessionStorage
        webView.getSettings().setDomStorageEnabled(true);

        webView.requestFocus();

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

        webView.setDownloadListener(new GuanggaoDownloadListener(instance));
        // Long presses on the page go to GuanggaoLongClickBlocker, which this WebView uses instead
        // of WebLongClickBlocker.
        webView.setOnLongClickListener(new GuanggaoLongClickBlocker(instance));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_guanggaopage:

                // The back control goes through onBackPressed so it sends the same report and
                // reward as the back key.
                onBackPressed();

                break;

        }
    }




    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()){

            default:
                break;
        }
        // Always false, so touch events continue to the views' own handling.
        return false;
    }


}
