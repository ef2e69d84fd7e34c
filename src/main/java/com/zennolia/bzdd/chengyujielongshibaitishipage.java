/*
 * Shows a dimmed, full-width page whose close button is its way out and which writes back into
 * chengyujielongshibai. onCreate binds the views, requires GameFlowState to have an instance, and
 * asks PageRouter about chengyu's class name. On close, the page hides its root, finishes and
 * repeats that router check. It then sets tipWatched on the popup and swaps the popup's tip page
 * button for its close icon, so chengyujielongshibai.instance must already exist. onPause and
 * onResume share pausedAt with MainActivity for the 20-second splashADActivity rule.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class chengyujielongshibaitishipage extends Activity
  implements View.OnClickListener
{
  public static chengyujielongshibaitishipage instance;
  public RelativeLayout rootLayout;
  public LinearLayout closeButton;
  public Timer pollTimer = new Timer();
  public Date pausedAt;
  public Date resumedAt;
  public LinearLayout adContainer;

  public void onClick(View v)
  {
    switch (v.getId())
    {
    // finish() returns at once, so the lines below still run; they throw a NullPointerException if
    // chengyujielongshibai.instance was never set.
    case R.id.guanbi_chengyujielongshibaitishipage:
      this.rootLayout.setVisibility(View.INVISIBLE);
      finish();
      PageRouter.getInstance().checkAllowed(chengyu.class.getName());
      // Marks the tip as seen and swaps the tip page button for the close icon, undoing what the
      // one-second delay on that page set up.
      chengyujielongshibai.instance.tipWatched = Boolean.valueOf(true);
      chengyujielongshibai.instance.tipPageButton.setVisibility(View.GONE);
      chengyujielongshibai.instance.closeButton.setVisibility(View.VISIBLE);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.chengyujielongshibaitishipage);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    getWindow().setDimAmount(0.85F);

    instance = this;
    this.adContainer = ((LinearLayout)findViewById(R.id.adcontent_chengyujielongshibaitishipage));
    this.rootLayout = ((RelativeLayout)findViewById(R.id.root_chengyujielongshibaitishipage));
    this.closeButton = ((LinearLayout)findViewById(R.id.guanbi_chengyujielongshibaitishipage));
    this.closeButton.setOnClickListener(this);

    // Throws a NullPointerException, before PageRouter is asked, if GameFlowState has no instance.
    Objects.requireNonNull(GameFlowState.getInstance());
    PageRouter.getInstance().checkAllowed(chengyu.class.getName());

    this.pollTimer.schedule(new TimerTask() {
      public void run() {
        chengyujielongshibaitishipage.instance.runOnUiThread(new Runnable() {

          public void run() {
          }
        });
      }
    }
    , 0L, 100L);
  }

  /**
   * Empty, so the back key cannot leave this page; within this class only the close button calls
   * finish.
   */
  public void onBackPressed() {
  }

  public void onResume() {
    super.onResume();
    MainActivity.currentActivity = this;
    // Example: a recorded pause of 25 seconds with adMode "0" starts splashADActivity and clears
    // pausedAt; with no recorded pause, splashAllowed is switched back on.
    if ((this.pausedAt != null) && (MainActivity.splashAllowed)) {
      if ((MainActivity.config.adMode != null) && (MainActivity.config.adMode.equals("0"))) {
        this.resumedAt = new Date();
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

  public void onPause()
  {
    super.onPause();
    // After 300 ms, the pause time is kept only if no other page has since made itself
    // MainActivity.currentActivity.
    new Handler().postDelayed(new Runnable()
    {
      public void run() {
        if (MainActivity.currentActivity == chengyujielongshibaitishipage.instance) {
          chengyujielongshibaitishipage.this.pausedAt = new Date();
          return;
        }
        chengyujielongshibaitishipage.this.pausedAt = null;
      }
    }
    , 300L);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the 100 ms timer thread so it no longer posts through the static instance after
    // destruction.
    pollTimer.cancel();
  }
}
