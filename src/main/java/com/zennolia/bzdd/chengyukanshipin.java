/*
 * Shows a dimmed, full-width page that displays four strings passed in the starting intent and
 * offers a continue button tied to chengyushibai. onCreate fills the four option views from the
 * extras "daan1" to "daan4". It then hands this page to HideResultViewsTask, run through
 * chengyushibai.instance, so that popup must already exist. Continue finishes this page and then
 * calls chengyushibai's dismissResult, while the back key finishes only this page. onPause and
 * onResume share pausedAt with MainActivity for the 20-second splashADActivity rule.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.HideResultViewsTask;
import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.Date;

public class chengyukanshipin extends Activity
  implements View.OnClickListener, View.OnTouchListener
{
  public static chengyukanshipin instance;
  public LinearLayout rootLayout;
  public TextView continueButton;
  public TextView option1Text;
  public TextView option2Text;
  public TextView option3Text;
  public TextView option4Text;
  public Date pausedAt;
  public Date resumedAt;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chengyukanshipin);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    getWindow().setDimAmount(0.85F);
    instance = this;

    String daan1 = getIntent().getStringExtra("daan1");
    String daan2 = getIntent().getStringExtra("daan2");
    String daan3 = getIntent().getStringExtra("daan3");
    String daan4 = getIntent().getStringExtra("daan4");

    this.rootLayout = ((LinearLayout)findViewById(R.id.root_chengyukanshipin));
    this.continueButton = ((TextView)findViewById(R.id.jixu_chengyukanshipin));
    this.continueButton.setOnClickListener(this);
    this.option1Text = ((TextView)findViewById(R.id.xuanze1_chengyukanshipin));
    this.option2Text = ((TextView)findViewById(R.id.xuanze2_chengyukanshipin));
    this.option3Text = ((TextView)findViewById(R.id.xuanze3_chengyukanshipin));
    this.option4Text = ((TextView)findViewById(R.id.xuanze4_chengyukanshipin));

    this.option1Text.setText(daan1);
    this.option2Text.setText(daan2);
    this.option3Text.setText(daan3);
    this.option4Text.setText(daan4);

    // runOnUiThread runs the task at once when called on the UI thread, as onCreate is, and
    // otherwise queues it.
    chengyushibai.instance.runOnUiThread(new HideResultViewsTask(this));
  }

  public void onResume() {
    super.onResume();
    MainActivity.currentActivity = this;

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

  /**
   * Hides the root, then finishes through the default back handling; chengyushibai is left open,
   * and only the continue button dismisses it.
   */
  public void onBackPressed()
  {
    this.rootLayout.setVisibility(View.INVISIBLE);
    super.onBackPressed();
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    return false;
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.jixu_chengyukanshipin:
      // This page's own onBackPressed runs first, hiding its root and finishing it. Because
      // onClick is on the UI thread, runOnUiThread then calls dismissResult straight away, closing
      // chengyushibai too.
      onBackPressed();
      chengyushibai.instance.runOnUiThread(new Runnable() {
        public void run() {
          chengyushibai.instance.dismissResult();
        }
      });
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
        if (MainActivity.currentActivity == chengyukanshipin.instance) {
          chengyukanshipin.this.pausedAt = new Date();
          return;
        }
        chengyukanshipin.this.pausedAt = null;
      }
    }
    , 300L);
  }
}
