/*
 * Shows a result page whose two texts come from the Intent extras "info" and "chengyuinfo". One
 * second after creation the continue button is hidden. Depending on adStatus and a random draw
 * made in onCreate, either the tip page button or the close image is then shown. Both of those
 * call close(), which calls requestIdiom on chengyu and finishes the page. The double button opens
 * guanggaopage with two characters cut from the info text. onPause and onResume share pauseTime to
 * open the splash ad after 20 or more seconds in the background, and onResume also hands the
 * loading layout to MainActivity.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.AppUtils;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class chengyuzhengque extends Activity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Static handle set to the newest page in onCreate. chengyuzhengquetishipage changes this
     * page's buttons through it.
     */
    public static chengyuzhengque instance;
    public Timer timer = new Timer();

    public RelativeLayout loadingLayout;
    public LinearLayout adContent;
    public TextView doubleButton;
    public TextView continueButton;
    public ImageView singleEventButton;
    public TextView infoText, info2Text;
    public RelativeLayout rootLayout;
    public Date pauseTime, resumeTime;
    /**
     * Set to true from chengyuzhengquetishipage when that page's close view is clicked.
     */
    public Boolean tipWatched = false;
    public TextView tipPageButton;
    /**
     * Fixed once in onCreate and read by the delayed Runnable. Later changes to tipWatched do not
     * alter it.
     */
    public Boolean showTipPageButton = false;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chengyuzhengque);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.85f);

        instance = this;

        adContent = (LinearLayout) findViewById(R.id.adcontent_chengyuzhengque);

        tipPageButton = (TextView) findViewById(R.id.kantishiyemian_chengyuzhengque);
        tipPageButton.setOnClickListener(this);

        // getStringExtra returns null for a missing extra, and the TextView then shows empty text.
        String infoStr = getIntent().getStringExtra("info");
        String info2Str = getIntent().getStringExtra("chengyuinfo");

        singleEventButton = (ImageView) findViewById(R.id.danzhuevent_chengyuzhengque);
        singleEventButton.setOnClickListener(this);

        continueButton = (TextView) findViewById(R.id.jixu_chengyuzhengque);
        continueButton.setOnClickListener(this);

        doubleButton = (TextView) findViewById(R.id.fanbei_chengyuzhengque);
        doubleButton.setOnClickListener(this);

        infoText = (TextView) findViewById(R.id.info_chengyuzhengque);
        infoText.setText(infoStr);

        info2Text = (TextView) findViewById(R.id.info2_chengyuzhengque);
        info2Text.setText(info2Str);

        rootLayout = (RelativeLayout) findViewById(R.id.root_chengyuzhengque);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_chengyuzhengque);

        closeButton = (ImageView) findViewById(R.id.guanbi_chengyuzhengque);
        closeButton.setOnClickListener(this);
        // Randomly offer the tip page instead of the close button, by the configured chance
        showTipPageButton = (!tipWatched && AppUtils.getInstance().randomInRange(1, 100) < MainActivity.appConfig.tipRate && MainActivity.appConfig.adStatus != null && MainActivity.appConfig.adStatus.equals("0"));

        // tipWatched is still false on a new page, so the draw above decides. With tipRate 30, a
        // draw of 29 offers the tip page button and a draw of 30 does not. The number is drawn
        // before adStatus is tested, so a draw happens even when adStatus is not "0".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1 s the continue button is always hidden. With adStatus "0", either the
                // tip page button or the close button shows. With any other non-null value, the close
                // image shows. With null, neither is changed.
                continueButton.setVisibility(View.GONE);
                if (MainActivity.appConfig.adStatus == null || MainActivity.appConfig.adStatus.equals("0")) {
                    if (MainActivity.appConfig.adStatus != null && MainActivity.appConfig.adStatus.equals("0")) {
                        if (showTipPageButton) {
                            tipPageButton.setVisibility(View.VISIBLE);
                            closeButton.setVisibility(View.GONE);
                        } else {
                            tipPageButton.setVisibility(View.GONE);
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

        timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
                , 0, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi_chengyuzhengque:
            // The tip page button closes the page in the same way as the close button.
            case R.id.kantishiyemian_chengyuzhengque:
                // Both the close image and the tip page button end the page here.
                close();
                break;
            case R.id.fanbei_chengyuzhengque:
                Intent intent = new Intent(instance, guanggaopage.class);
                // Passes this page's name as the "info" extra.
                intent.putExtra("info", "chengyuzhengque");

                // Sends the characters at index 1 and 2 of the info text. For example, "a12b"
                // gives "12". A text shorter than three characters makes substring throw
                // StringIndexOutOfBoundsException.
                intent.putExtra("jinbi", infoText.getText().toString().substring(1, 3));
                instance.startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Remember when this page went to the background, unless another page took over
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next page's onResume sets currentActivity to itself. If that happened within
                // these 300 ms, the pause was a move inside the app, so pauseTime is cleared and
                // no ad follows.
                if (MainActivity.currentActivity == instance) {
                    pauseTime = new Date();
                } else {
                    pauseTime = null;
                }
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentActivity = this;
        // Stores this page's loading layout in a static MainActivity field, so code outside this
        // class can reach it while this page is in front.
        MainActivity.loadingView = loadingLayout;
        // After 20 seconds or more in the background, show the splash ad
        if (pauseTime != null && MainActivity.resumeCheckEnabled) {
            // A pauseTime kept from onPause is only used and cleared when adStatus is "0". With
            // any other value it stays set for the next resume.
            if(MainActivity.appConfig.adStatus != null && MainActivity.appConfig.adStatus.equals("0")) {
                resumeTime = new Date();
                // Example: paused at second 0 and resumed at second 25, AppUtils reports 25, so
                // the splash ad opens. Resumed at second 19, it does not.
                if (AppUtils.getInstance().secondsBetween(pauseTime, resumeTime) >= 20) {
                    Intent intent = new Intent(instance, splashADActivity.class);
                    instance.startActivity(intent);
                }
                pauseTime = null;
            }
        } else {
            // Reached when there is no pauseTime or the check was turned off. Turning the check
            // back on makes a skip last for one resume only.
            MainActivity.resumeCheckEnabled = true;
        }
    }

    /**
     * Back presses are ignored, so the page is left through close() or the double button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Hides both layouts at once so nothing of the page shows while it finishes. requestIdiom runs
     * on chengyu.instance before finish(), so a null chengyu.instance throws NullPointerException
     * at that call and the page is not finished.
     */
    public void close() {
        loadingLayout.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.INVISIBLE);
        chengyu.instance.requestIdiom();
        finish();
        Objects.requireNonNull(chengyu.instance);
        PageRouter.getInstance().checkAllowed("chengyujieguo");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread begun in onCreate. Without this, the thread would keep running
        // after the page is gone.
        timer.cancel();
    }
}
