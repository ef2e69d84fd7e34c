/*
 * Shows a full-screen page with five close images that all start unclickable. 300 ms after
 * onCreate, one of them, picked at random, is made visible and clickable. The layout holding the
 * content is pushed down by the status bar height. Clicking the enabled image asks PageRouter
 * about chengyu's class name, requires chengyujielong.instance, and finishes through Activity's
 * default back handling, because this class's own onBackPressed is empty. onPause and onResume
 * share pausedAt with MainActivity for the 20-second splashADActivity rule.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.net.AppUtils;
import app.flow.GameFlowState;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class chengyujielongzhenrenshenhe extends Activity
  implements View.OnClickListener
{
  public static chengyujielongzhenrenshenhe instance;
  public ImageView close1Button;
  public ImageView close2Button;
  public ImageView close3Button;
  public ImageView close4Button;
  public ImageView close5Button;
  public Date pausedAt;
  public Date resumedAt;
  public Timer pollTimer = new Timer();
  public LinearLayout adContainer;
  public LinearLayout positionLayout;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(256);
    getWindow().addFlags(512);
    getWindow().getDecorView().setSystemUiVisibility(16);

    setContentView(R.layout.chengyujielongzhenrenshenhe);
    // instance must be set before getStatusBarHeight(instance) below and before the timer task
    // reads it.
    instance = this;

    // setSystemUiVisibility replaces the whole flag value, so this 0 clears the 16 set above
    // rather than adding to it.
    getWindow().getDecorView().setSystemUiVisibility(0);

    this.close1Button = ((ImageView)findViewById(R.id.close1_chengyujielongzhenrenshenhe));
    this.close1Button.setOnClickListener(this);
    // setClickable(false) has to come after setOnClickListener, which makes the view clickable;
    // swapping these lines would leave every image clickable from the start.
    this.close1Button.setClickable(false);
    this.close2Button = ((ImageView)findViewById(R.id.close2_chengyujielongzhenrenshenhe));
    this.close2Button.setOnClickListener(this);
    this.close2Button.setClickable(false);
    this.close3Button = ((ImageView)findViewById(R.id.close3_chengyujielongzhenrenshenhe));
    this.close3Button.setOnClickListener(this);
    this.close3Button.setClickable(false);
    this.close4Button = ((ImageView)findViewById(R.id.close4_chengyujielongzhenrenshenhe));
    this.close4Button.setOnClickListener(this);
    this.close4Button.setClickable(false);
    this.close5Button = ((ImageView)findViewById(R.id.close5_chengyujielongzhenrenshenhe));
    this.close5Button.setOnClickListener(this);
    this.close5Button.setClickable(false);
    this.adContainer = ((LinearLayout)findViewById(R.id.adcontent_chengyujielongzhenrenshenhe));
    this.positionLayout = ((LinearLayout)findViewById(R.id.tiaozhengweizhi_chengyujielongzhenrenshenhe));
    // -1 for both sizes is MATCH_PARENT, so the layout fills its parent and only its top margin
    // changes.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
    // Push the content below the status bar
    params.setMargins(0, AppUtils.getInstance().getStatusBarHeight(instance), 0, 0);
    this.positionLayout.setLayoutParams(params);

    Objects.requireNonNull(GameFlowState.getInstance());
    // Example: a draw of 4 makes close4Button visible and clickable while the other four stay
    // unclickable. Any value outside 1 to 5 falls back to close3Button, so exactly one image is
    // enabled. setVisibility(0) is View.VISIBLE.
    new Handler().postDelayed(new Runnable()
    {
      public void run()
      {
        // Only one randomly chosen close button becomes visible and clickable
        Integer index = AppUtils.getInstance().randomInRange(1, 5);
        if (index.intValue() == 1) {
          chengyujielongzhenrenshenhe.this.close1Button.setVisibility(0);
          chengyujielongzhenrenshenhe.this.close1Button.setClickable(true);
        }
        else if (index.intValue() == 2) {
          chengyujielongzhenrenshenhe.this.close2Button.setVisibility(0);
          chengyujielongzhenrenshenhe.this.close2Button.setClickable(true);
        }
        else if (index.intValue() == 3) {
          chengyujielongzhenrenshenhe.this.close3Button.setVisibility(0);
          chengyujielongzhenrenshenhe.this.close3Button.setClickable(true);
        }
        else if (index.intValue() == 4) {
          chengyujielongzhenrenshenhe.this.close4Button.setVisibility(0);
          chengyujielongzhenrenshenhe.this.close4Button.setClickable(true);
        }
        else if (index.intValue() == 5) {
          chengyujielongzhenrenshenhe.this.close5Button.setVisibility(0);
          chengyujielongzhenrenshenhe.this.close5Button.setClickable(true);
        } else {
          chengyujielongzhenrenshenhe.this.close3Button.setVisibility(0);
          chengyujielongzhenrenshenhe.this.close3Button.setClickable(true);
        }
      }
    }
    , 300L);

    PageRouter.getInstance().checkAllowed(chengyu.class.getName());

    this.pollTimer.schedule(new TimerTask() {
      public void run() {
    	  chengyujielongzhenrenshenhe.instance.runOnUiThread(new Runnable() {
          public void run() {
          }
        });
      }
    }
    , 0L, 100L);
  }

  public void onResume() {
    super.onResume();
    MainActivity.currentActivity = this;
    // A pause of 20 seconds or more with adMode "0" starts splashADActivity, and pausedAt is
    // cleared. With no recorded pause, or with splashAllowed false, splashAllowed is turned back
    // on.
    if ((this.pausedAt != null) && (MainActivity.splashAllowed))
    {
      if ((MainActivity.config.adMode != null) && (MainActivity.config.adMode.equals("0"))) {
        this.resumedAt = new Date();
        if (AppUtils.getInstance().secondsBetween(this.pausedAt, this.resumedAt) >= 20) {
          Intent intent = new Intent(instance, splashADActivity.class);
          instance.startActivity(intent);
        }
        this.pausedAt = null;
      }
    } else {
      MainActivity.splashAllowed = Boolean.valueOf(true); }
  }

  /**
   * Empty, so the back key never leaves; onClick reaches the default back handling through super
   * instead.
   */
  public void onBackPressed()
  {
  }

  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.close1_chengyujielongzhenrenshenhe:
    case R.id.close2_chengyujielongzhenrenshenhe:
    case R.id.close3_chengyujielongzhenrenshenhe:
    case R.id.close4_chengyujielongzhenrenshenhe:
    case R.id.close5_chengyujielongzhenrenshenhe:
      // All five ids share this path. requireNonNull throws a NullPointerException when
      // chengyujielong has no instance, and super.onBackPressed() is then not reached.
      PageRouter.getInstance().checkAllowed(chengyu.class.getName());
      Objects.requireNonNull(chengyujielong.instance);
      super.onBackPressed();
    }
  }

  public void onPause()
  {
    super.onPause();
    // After 300 ms, the pause time is kept only if no other page has since become
    // MainActivity.currentActivity.
    new Handler().postDelayed(new Runnable()
    {
      public void run() {
        if (MainActivity.currentActivity == chengyujielongzhenrenshenhe.instance) {
          chengyujielongzhenrenshenhe.this.pausedAt = new Date();
          return;
        }
        chengyujielongzhenrenshenhe.this.pausedAt = null;
      }
    }
    , 300L);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the timer thread so nothing more is posted through the static instance.
    pollTimer.cancel();
  }
}
