/*
 * Runs a dimmed, full-width popup activity whose buttons either leave it or open guanggaopage, and
 * publishes itself in the static instance so that chengyujielongshibaitishipage can set tipWatched
 * and swap tipPageButton for closeButton. onCreate binds the views and rolls showTipPageButton
 * once. One second later a posted runnable settles which of the tip page button and the close icon
 * is visible, according to MainActivity.config.adMode. Both ways out, onClick and dismissResult,
 * hide the loading and root layouts, finish the page, then require chengyujielong.instance and ask
 * PageRouter about "chengyujielongjieguo". onPause and onResume share pausedAt with
 * MainActivity.currentActivity and splashAllowed to decide whether coming back starts
 * splashADActivity.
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

/**
 * Popup that offers a hint, a tip page button or a close icon. The hint page reaches back into
 * it through the static instance.
 */
public class chengyujielongshibai extends Activity
  implements View.OnClickListener, View.OnTouchListener
{
  /**
   * Set in onCreate and read by chengyujielongshibaitishipage; onClick also uses it as the Context
   * that starts guanggaopage.
   */
  public static chengyujielongshibai instance;
  public TextView tipPageButton;
  public LinearLayout adContainer;
  public RelativeLayout rootLayout;
  public TextView hintButton;
  public TextView retryButton;
  public RelativeLayout loadingLayout;
  public ImageView closeButton;
  /**
   * Decided once in onCreate and read by the one-second runnable posted there.
   */
  public Boolean showTipPageButton = Boolean.valueOf(false);
  public Timer pollTimer = new Timer();
  /**
   * Set by the delayed check in onPause while this page is still the current one; onResume reads
   * it and then clears it.
   */
  public Date pausedAt;
  public Date resumedAt;
  /**
   * Set to true by chengyujielongshibaitishipage when its close button is pressed; onCreate reads
   * it when rolling showTipPageButton.
   */
  public Boolean tipWatched = Boolean.valueOf(false);

  /**
   * Closes the page from outside onClick. It calls super.onBackPressed() because this class's own
   * onBackPressed is empty and would not finish the activity. requireNonNull throws a
   * NullPointerException, before PageRouter is asked, if chengyujielong has no instance.
   */
  public void dismissResult() {
    this.loadingLayout.setVisibility(View.INVISIBLE);
    this.rootLayout.setVisibility(View.INVISIBLE);
    super.onBackPressed();
    onDismissed();
    Objects.requireNonNull(chengyujielong.instance);
    PageRouter.getInstance().checkAllowed("chengyujielongjieguo");
  }

  public void onClick(View v) {
    switch (v.getId()) {
    // Both ids take the same path, so the tip page button closes this page just like the close
    // icon.
    case R.id.guanbi_chengyujielongshibai:
    case R.id.kantishiyemian_chengyujielongshibai:
      this.loadingLayout.setVisibility(View.INVISIBLE);
      this.rootLayout.setVisibility(View.INVISIBLE);
      // finish() does not end this method, so onDismissed and the router check still run after it.
      finish();
      onDismissed();
      Objects.requireNonNull(chengyujielong.instance);
      PageRouter.getInstance().checkAllowed("chengyujielongjieguo");
      break;
    case R.id.tishi_chengyujielongshibai:
      // The hint button starts guanggaopage on top of this popup without finishing it.
      Intent intent = new Intent(instance, guanggaopage.class);
      intent.putExtra("info", "jielongtishiAD");
      intent.putExtra("jinbi", "0");
      instance.startActivity(intent);
    }
  }

  public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
    setContentView(R.layout.chengyujielongshibai);
    // The window is full width, its height wraps the
    // content, and the page behind is dimmed by 0.85.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    getWindow().setDimAmount(0.85F);
    instance = this;
    this.tipPageButton = ((TextView)findViewById(R.id.kantishiyemian_chengyujielongshibai));
    this.tipPageButton.setOnClickListener(this);
    this.adContainer = ((LinearLayout)findViewById(R.id.adcontent_chengyujielongshibai));
    this.rootLayout = ((RelativeLayout)findViewById(R.id.root_chengyujielongshibai));
    this.hintButton = ((TextView)findViewById(R.id.tishi_chengyujielongshibai));
    this.hintButton.setOnClickListener(this);
    this.retryButton = ((TextView)findViewById(R.id.chongshi_chengyujielongshibai));
    this.retryButton.setOnClickListener(this);
    this.loadingLayout = ((RelativeLayout)findViewById(R.id.loading_chengyujielongshibai));
    this.closeButton = ((ImageView)findViewById(R.id.guanbi_chengyujielongshibai));
    this.closeButton.setOnClickListener(this);

    // The tip page button is offered with the configured chance (in percent)
    this.showTipPageButton = ((!this.tipWatched.booleanValue()) && (AppUtils.getInstance().randomInRange(1, 100).intValue() < MainActivity.config.videoChance.intValue()) && (MainActivity.config.adMode != null) && (MainActivity.config.adMode.equals("0")));
    // Runs on the main thread one second after onCreate and hides retryButton in every case. By
    // adMode: null leaves the other two buttons as the layout set them; "0" shows either the tip
    // page button or the close icon, depending on showTipPageButton; any other value shows the
    // close icon and leaves the tip page button as it was.
    new Handler().postDelayed(new Runnable()
    {
      public void run() {
        chengyujielongshibai.this.retryButton.setVisibility(View.GONE);
        if ((MainActivity.config.adMode == null) || (MainActivity.config.adMode.equals("0")))
        {
          // Without a mode neither button is changed
          if ((MainActivity.config.adMode == null) || (!MainActivity.config.adMode.equals("0"))) {
            return;
          }
          // When the tip page button is offered, the close icon stays hidden until the hint page's close button
          // makes it visible again.
          if (chengyujielongshibai.this.showTipPageButton.booleanValue()) {
            chengyujielongshibai.this.tipPageButton.setVisibility(View.VISIBLE);
            chengyujielongshibai.this.closeButton.setVisibility(View.GONE);
            return;
          }
          chengyujielongshibai.this.tipPageButton.setVisibility(View.GONE);
        }
        chengyujielongshibai.this.closeButton.setVisibility(View.VISIBLE);
      }
    }
    , 1000L);

    this.pollTimer.schedule(new TimerTask() {
      public void run() {
        chengyujielongshibai.instance.runOnUiThread(new Runnable() {

          public void run() {
          }
        });
      }
    }
    , 0L, 100L);
  }

  public void onResume()
  {
    super.onResume();
    // Registering here lets the delayed check in onPause see whether another page has taken over.
    MainActivity.currentActivity = this;
    MainActivity.loadingView = this.loadingLayout;
    // Example: after 25 seconds away with adMode "0", splashADActivity starts and pausedAt is
    // cleared; after 10 seconds, pausedAt is only cleared. With any other non-null adMode,
    // pausedAt is kept. With no recorded pause, or with splashAllowed false, splashAllowed is
    // switched back on instead.
    if ((this.pausedAt != null) && (MainActivity.splashAllowed)) {
      if ((MainActivity.config.adMode != null) && (MainActivity.config.adMode.equals("0"))) {
        this.resumedAt = new Date();

        // Show the splash ad again after at least 20 seconds in the background
        if (AppUtils.getInstance().secondsBetween(this.pausedAt, this.resumedAt) >= 20) {
          Intent intent = new Intent(instance, splashADActivity.class);
          instance.startActivity(intent);
        }
        this.pausedAt = null;
        return;
      }
    }
    else MainActivity.splashAllowed = Boolean.valueOf(true);
  }

  /**
   * Empty, so the back key does not close the popup; the close paths in onClick and dismissResult
   * do.
   */
  public void onBackPressed() {
  }

  public void onDismissed() {
  }

  public boolean onTouch(View v, MotionEvent event) {
    // Returning false leaves each touch to the view's normal handling.
    return false;
  }

  public void onPause()
  {
    super.onPause();
    // Waiting 300 ms lets the next page's onResume set MainActivity.currentActivity first. If it
    // still points here, no other page has taken over and the time is recorded; otherwise pausedAt
    // is cleared, so returning from another page of the app starts no splash.
    new Handler().postDelayed(new Runnable()
    {
      public void run() {
        if (MainActivity.currentActivity == chengyujielongshibai.instance) {
          chengyujielongshibai.this.pausedAt = new Date();
          return;
        }
        chengyujielongshibai.this.pausedAt = null;
      }
    }
    , 300L);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling stops the timer thread, which would otherwise keep posting through the static
    // instance after the page is gone.
    pollTimer.cancel();
  }
}
