/*
 * Updates a HomeFragment's task card and step-exchange button from MainActivity.userInfo, the
 * AppUtils threshold flag and the step count stored under key "t4" in MainActivity.tManager. It
 * first sets the video description, the sign-in reward hint for the current streak and the sign-in
 * and video counters, then makes the exchange button visible. stepStage then picks the button's
 * state: "null" enables it, stages 1 to 4 compare the stored steps with a target of 1500 times the
 * stage and enable or disable it, and stage 5 disables it. Every background change is wrapped in
 * reading padding before and setting it after. run changes views, so it must run on the UI thread.
 */
package app.ui;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.MainActivity;

import app.net.AppUtils;

import java.math.BigDecimal;

/**
 * Keeps only the fragment reference; each run recomputes everything from shared static state, so
 * it can be posted again and again.
 */
public class RefreshExchangeButtonTask implements Runnable {

    /**
     * Target fragment; every view changed here is a field on it, and its getResources supplies the
     * button drawables.
     */
    public final HomeFragment owner;

    public RefreshExchangeButtonTask(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void run() {
        // checkThreshold returns a Boolean that may be null; only TRUE changes the text, while
        // false or null leave whatever text the view already had, since nothing here resets it.
        Boolean checkThreshold = AppUtils.getInstance().checkThreshold();
        if (checkThreshold != null && checkThreshold.booleanValue()) {
            this.owner.videoDescText.setText("海量视频，最高送100黄金豆");
        }

        // signDays must be non-null, as equals is called on it directly. Streaks 0 and 1 both map
        // to 59, then 99, 149, 199, 249 and 299 for streaks 2 to 6, the same values
        // RefreshStatusTask writes to pointsTipText; any value outside 0 to 7 keeps the previous
        // hint.
        if (MainActivity.userInfo.signDays.equals("0") || MainActivity.userInfo.signDays.equals("1")) {
            this.owner.scoreHintText.setText("59");
        } else if (MainActivity.userInfo.signDays.equals("2")) {
            this.owner.scoreHintText.setText("99");
        } else if (MainActivity.userInfo.signDays.equals("3")) {
            this.owner.scoreHintText.setText("149");
        } else if (MainActivity.userInfo.signDays.equals("4")) {
            this.owner.scoreHintText.setText("199");
        } else if (MainActivity.userInfo.signDays.equals("5")) {
            this.owner.scoreHintText.setText("249");
        } else if (MainActivity.userInfo.signDays.equals("6")) {
            this.owner.scoreHintText.setText("299");
        } else if (MainActivity.userInfo.signDays.equals("7")) {
            // A streak of 7 gives 19, lower than every earlier streak.
            this.owner.scoreHintText.setText("19");
        }

        // The raw signDays string is shown as stored, so a value outside 0 to 7 still appears here
        // even though the hint above was not updated.
        this.owner.checkinCountText.setText(MainActivity.userInfo.signDays);
        this.owner.videoCountText.setText(String.valueOf(MainActivity.userInfo.rewardCount));

        // The button is shown on every run before any stage check, so a stepStage matching no
        // branch below leaves it visible with its previous text, background and clickability.
        this.owner.exchangeButton.setVisibility(View.VISIBLE);
        // toLowerCase makes the match ignore case, so "null", "NULL" and "Null" all take this
        // branch; stepStage itself must be non-null. With no stage, the button is enabled with the
        // exchange label and the second description is cleared.
        if (MainActivity.userInfo.stepStage.toLowerCase().equals("null")) {
            this.owner.exchangeDescText.setText("每日步数可兑换");
            this.owner.exchangeDescText2.setText("");
            this.owner.exchangeButton.setText("兑换黄金豆");
            this.owner.exchangeButton.setClickable(true);
            // Padding is read before setBackground and passed back to setPadding after it, because
            // a new background drawable can change the view's padding.
            int paddingLeft = this.owner.exchangeButton.getPaddingLeft();
            int paddingRight = this.owner.exchangeButton.getPaddingRight();
            int paddingTop = this.owner.exchangeButton.getPaddingTop();
            int paddingBottom = this.owner.exchangeButton.getPaddingBottom();
            HomeFragment homeFragment = this.owner;
            homeFragment.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment.getResources(), R.drawable.button_zuanqian_chengse, null));
            this.owner.exchangeButton.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
            // The same read, setBackground and setPadding sequence runs a second time with the
            // same drawable; every enabled and disabled path below repeats this pair.
            paddingLeft = this.owner.exchangeButton.getPaddingLeft();
            paddingRight = this.owner.exchangeButton.getPaddingRight();
            paddingTop = this.owner.exchangeButton.getPaddingTop();
            paddingBottom = this.owner.exchangeButton.getPaddingBottom();
            homeFragment = this.owner;
            homeFragment.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment.getResources(), R.drawable.button_zuanqian_chengse, null));
            this.owner.exchangeButton.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
        } else {
            // i is reused across the stage branches to hold one of the four padding values.
            int i;
            // Stages 1 to 4 share one shape: set the step-target text, show or clear a bonus
            // figure depending on the balance check, then compare the stored step count with 1500
            // times the stage.
            if (MainActivity.userInfo.stepStage.equals("1")) {
                this.owner.exchangeDescText.setText("满1500步可兑换");
                // Coins are divided by 10000, each amount gets 0.00001 added and is truncated to
                // one decimal, and the sum is compared with 15; gold must be non-null for
                // intValue. For example coins 100000 give 10.0 and cash 4.99 gives 4.9, a sum of
                // 14.9, so the figure is shown; coins 50000 and cash 10.0 sum to 15.0, so it is
                // cleared.
                if (new BigDecimal(((((float) MainActivity.userInfo.gold.intValue()) / 10000.0f) + 1.0E-5f)).setScale(1, BigDecimal.ROUND_DOWN).floatValue() + new BigDecimal(MainActivity.userInfo.cash + 1.0E-5f).setScale(1, BigDecimal.ROUND_DOWN).floatValue() >= 15.0d) {
                    this.owner.exchangeDescText2.setText("");
                } else {
                    // Below the combined 15 the stage-1 figure is 100; stages 2, 3 and 4 use 140,
                    // 180 and 200.
                    this.owner.exchangeDescText2.setText("100");
                }
                // The step count comes from the first record under key "t4": queryRecords must
                // return at least one record, and its value must parse as an int or
                // Integer.parseInt throws NumberFormatException. A stored 1499 leads to the
                // disabled path, 1500 to this enabled one.
                if (Integer.parseInt(MainActivity.tManager.queryRecords("t4").get(0).value) >= 1500) {
                    // Enough steps: the button becomes clickable with the button_zuanqian_chengse
                    // background and the exchange label.
                    this.owner.exchangeButton.setClickable(true);
                    i = this.owner.exchangeButton.getPaddingLeft();
                    int paddingRight = this.owner.exchangeButton.getPaddingRight();
                    int paddingTop = this.owner.exchangeButton.getPaddingTop();
                    int paddingBottom = this.owner.exchangeButton.getPaddingBottom();
                    HomeFragment homeFragment = this.owner;
                    homeFragment.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(i, paddingRight, paddingTop, paddingBottom);
                    i = this.owner.exchangeButton.getPaddingLeft();
                    paddingRight = this.owner.exchangeButton.getPaddingRight();
                    paddingTop = this.owner.exchangeButton.getPaddingTop();
                    paddingBottom = this.owner.exchangeButton.getPaddingBottom();
                    homeFragment = this.owner;
                    homeFragment.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(i, paddingRight, paddingTop, paddingBottom);
                    this.owner.exchangeButton.setText("兑换黄金豆");
                    // Returning here skips the disabled path below, so each stage ends in exactly
                    // one of the two button states.
                    return;
                }
                // Not enough steps: the button is made non-clickable, switched to the
                // button_zuanqian_huise2 background and given the space-padded label at the end of
                // this path.
                this.owner.exchangeButton.setClickable(false);
                i = this.owner.exchangeButton.getPaddingLeft();
                int paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                int paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                int paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                HomeFragment homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                i = this.owner.exchangeButton.getPaddingLeft();
                paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                this.owner.exchangeButton.setText("  继续努力  ");
            } else if (MainActivity.userInfo.stepStage.equals("2")) {
                this.owner.exchangeDescText.setText("满3000步可兑换");
                if (new BigDecimal(((((float) MainActivity.userInfo.gold.intValue()) / 10000.0f) + 1.0E-5f)).setScale(1, BigDecimal.ROUND_DOWN).floatValue() + new BigDecimal(MainActivity.userInfo.cash + 1.0E-5f).setScale(1, BigDecimal.ROUND_DOWN).floatValue() >= 15.0d) {
                    this.owner.exchangeDescText2.setText("");
                } else {
                    this.owner.exchangeDescText2.setText("140");
                }
                // For stage 2 a stored 2999 leads to the disabled path and 3000 to the enabled
                // one.
                if (Integer.parseInt(MainActivity.tManager.queryRecords("t4").get(0).value) >= 3000) {
                    this.owner.exchangeButton.setClickable(true);
                    // Here i holds the right padding rather than the left, but the four values
                    // still reach setPadding in the same positions as in the other branches.
                    int paddingLeft = this.owner.exchangeButton.getPaddingLeft();
                    i = this.owner.exchangeButton.getPaddingRight();
                    int paddingTop3 = this.owner.exchangeButton.getPaddingTop();
                    int paddingBottom3 = this.owner.exchangeButton.getPaddingBottom();
                    HomeFragment homeFragment3 = this.owner;
                    homeFragment3.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment3.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(paddingLeft, i, paddingTop3, paddingBottom3);
                    paddingLeft = this.owner.exchangeButton.getPaddingLeft();
                    i = this.owner.exchangeButton.getPaddingRight();
                    paddingTop3 = this.owner.exchangeButton.getPaddingTop();
                    paddingBottom3 = this.owner.exchangeButton.getPaddingBottom();
                    homeFragment3 = this.owner;
                    homeFragment3.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment3.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(paddingLeft, i, paddingTop3, paddingBottom3);
                    this.owner.exchangeButton.setText("兑换黄金豆");
                    return;
                }
                this.owner.exchangeButton.setClickable(false);
                i = this.owner.exchangeButton.getPaddingLeft();
                int paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                int paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                int paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                HomeFragment homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                i = this.owner.exchangeButton.getPaddingLeft();
                paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                this.owner.exchangeButton.setText("  继续努力  ");
            } else if (MainActivity.userInfo.stepStage.equals("3")) {
                this.owner.exchangeDescText.setText("满4500步可兑换");
                if (new BigDecimal(((((float) MainActivity.userInfo.gold.intValue()) / 10000.0f) + 1.0E-5f)).setScale(1, BigDecimal.ROUND_DOWN).floatValue() + new BigDecimal(MainActivity.userInfo.cash + 1.0E-5f).setScale(1, BigDecimal.ROUND_DOWN).floatValue() >= 15.0d) {
                    this.owner.exchangeDescText2.setText("");
                } else {
                    this.owner.exchangeDescText2.setText("180");
                }
                // 4500 stored steps or more enables the button; 4400, for example, does not.
                if (Integer.parseInt(MainActivity.tManager.queryRecords("t4").get(0).value) >= 4500) {
                    this.owner.exchangeButton.setClickable(true);
                    i = this.owner.exchangeButton.getPaddingLeft();
                    int paddingRight3 = this.owner.exchangeButton.getPaddingRight();
                    int paddingTop4 = this.owner.exchangeButton.getPaddingTop();
                    int paddingBottom4 = this.owner.exchangeButton.getPaddingBottom();
                    HomeFragment homeFragment4 = this.owner;
                    homeFragment4.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment4.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(i, paddingRight3, paddingTop4, paddingBottom4);
                    i = this.owner.exchangeButton.getPaddingLeft();
                    paddingRight3 = this.owner.exchangeButton.getPaddingRight();
                    paddingTop4 = this.owner.exchangeButton.getPaddingTop();
                    paddingBottom4 = this.owner.exchangeButton.getPaddingBottom();
                    homeFragment4 = this.owner;
                    homeFragment4.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment4.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(i, paddingRight3, paddingTop4, paddingBottom4);
                    this.owner.exchangeButton.setText("兑换黄金豆");
                    return;
                }
                this.owner.exchangeButton.setClickable(false);
                i = this.owner.exchangeButton.getPaddingLeft();
                int paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                int paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                int paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                HomeFragment homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                i = this.owner.exchangeButton.getPaddingLeft();
                paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                this.owner.exchangeButton.setText("  继续努力  ");
            } else if (MainActivity.userInfo.stepStage.equals("4")) {
                this.owner.exchangeDescText.setText("满6000步可兑换");
                if (new BigDecimal(((((float) MainActivity.userInfo.gold.intValue()) / 10000.0f) + 1.0E-5f)).setScale(1, BigDecimal.ROUND_DOWN).floatValue() + new BigDecimal(MainActivity.userInfo.cash + 1.0E-5f).setScale(1, BigDecimal.ROUND_DOWN).floatValue() >= 15.0d) {
                    this.owner.exchangeDescText2.setText("");
                } else {
                    this.owner.exchangeDescText2.setText("200");
                }
                // At 6000 stored steps or more the button is enabled.
                if (Integer.parseInt(MainActivity.tManager.queryRecords("t4").get(0).value) >= 6000) {
                    this.owner.exchangeButton.setClickable(true);
                    i = this.owner.exchangeButton.getPaddingLeft();
                    int paddingRight4 = this.owner.exchangeButton.getPaddingRight();
                    int paddingTop5 = this.owner.exchangeButton.getPaddingTop();
                    int paddingBottom5 = this.owner.exchangeButton.getPaddingBottom();
                    HomeFragment homeFragment5 = this.owner;
                    homeFragment5.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment5.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(i, paddingRight4, paddingTop5, paddingBottom5);
                    i = this.owner.exchangeButton.getPaddingLeft();
                    paddingRight4 = this.owner.exchangeButton.getPaddingRight();
                    paddingTop5 = this.owner.exchangeButton.getPaddingTop();
                    paddingBottom5 = this.owner.exchangeButton.getPaddingBottom();
                    homeFragment5 = this.owner;
                    homeFragment5.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment5.getResources(), R.drawable.button_zuanqian_chengse, null));
                    this.owner.exchangeButton.setPadding(i, paddingRight4, paddingTop5, paddingBottom5);
                    this.owner.exchangeButton.setText("兑换黄金豆");
                    return;
                }
                this.owner.exchangeButton.setClickable(false);
                i = this.owner.exchangeButton.getPaddingLeft();
                int paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                int paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                int paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                HomeFragment homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                i = this.owner.exchangeButton.getPaddingLeft();
                paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                this.owner.exchangeButton.setText("  继续努力  ");
            } else if (MainActivity.userInfo.stepStage.equals("5")) {
                this.owner.exchangeDescText.setText("满6000步可兑换");
                this.owner.exchangeDescText2.setText("200");
                this.owner.exchangeButton.setClickable(false);
                i = this.owner.exchangeButton.getPaddingLeft();
                int paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                int paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                int paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                HomeFragment homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                i = this.owner.exchangeButton.getPaddingLeft();
                paddingRight2 = this.owner.exchangeButton.getPaddingRight();
                paddingTop2 = this.owner.exchangeButton.getPaddingTop();
                paddingBottom2 = this.owner.exchangeButton.getPaddingBottom();
                homeFragment2 = this.owner;
                homeFragment2.exchangeButton.setBackground(ResourcesCompat.getDrawable(homeFragment2.getResources(), R.drawable.button_zuanqian_huise2, null));
                this.owner.exchangeButton.setPadding(i, paddingRight2, paddingTop2, paddingBottom2);
                this.owner.exchangeButton.setText(" 今日已达标 ");
            }
        }
    }
}
