/*
 * Refreshes a YuleFragment's balance area and seven-day sign-in row from MainActivity.userInfo and
 * MainActivity.giftInfo. Coin, balance, share and video counters go through the static
 * YuleFragment.instance, while descriptions and sign-in views go through the host given to the
 * constructor. The sign-in row is reset to its defaults, then signDays decides which days show as
 * signed, the points hint and which next day, if any, can be tapped. A gift status other than null
 * or "0" last of all overrides the day-7 image.
 */
package app.ui;

import android.view.View;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.MainActivity;

import java.math.BigDecimal;

public class RefreshStatusTask implements Runnable {

    /**
     * Receives the description, sign-in and tip updates; the counters above them use
     * YuleFragment.instance instead.
     */
    public final YuleFragment host;

    public RefreshStatusTask(YuleFragment yuleFragment) {
        this.host = yuleFragment;
    }

    @Override
    public void run() {
        // The same coin value fills both coin labels through string concatenation.
        YuleFragment.instance.goldText.setText(MainActivity.userInfo.gold + "");
        YuleFragment.instance.goldReviewText.setText(MainActivity.userInfo.gold + "");

        // Balance shown with one decimal digit, truncated
        YuleFragment.instance.balanceText.setText(String.valueOf(MainActivity.userInfo.cash).split("\\.")[0] + "." + String.valueOf(MainActivity.userInfo.cash).split("\\.")[1].substring(0, 1));
        YuleFragment.instance.shareCountText.setText(MainActivity.userInfo.shareCount + "");
        YuleFragment.instance.videoCountText.setText(MainActivity.userInfo.rewardCount + "");
        // Each amount is truncated to one decimal place, because the rounding mode is ROUND_DOWN.
        // The 0.00001 added first stops a float such as 0.29999 from dropping to 0.2. Example:
        // coins 123456 gives 12.3 and balance 2.75 gives 2.7, so the sum is 15.0 and reaches the
        // threshold.
        if (new BigDecimal(((((float) MainActivity.userInfo.gold.intValue()) / 10000.0f) + 1.0E-5f)).setScale(1, BigDecimal.ROUND_DOWN).floatValue() + new BigDecimal(MainActivity.userInfo.cash + 1.0E-5f).setScale(1, BigDecimal.ROUND_DOWN).floatValue() >= 15.0d) {
            // Both texts change only when the threshold is reached; below it they keep their
            // earlier text, as no branch resets them.
            this.host.welfareVideoDesc.setText("海量视频，最高送100黄金豆");
            this.host.shareDescText.setText("每天分享到微信群最高送50黄金豆");
        }
        // signDays must be non-null, since the equals calls below dereference it.
        this.host.todayText.setText(MainActivity.userInfo.signDays);


        // Every day is made non-clickable and gets its default image before the current streak is
        // applied. This keeps state from an earlier refresh from lingering.
        this.host.signDay1Layout.setClickable(false);
        this.host.signDay2Layout.setClickable(false);
        this.host.signDay3Layout.setClickable(false);
        this.host.signDay4Layout.setClickable(false);
        this.host.signDay5Layout.setClickable(false);
        this.host.signDay6Layout.setClickable(false);
        this.host.signDay7Layout.setClickable(false);
        // Defaults: day 1 uses fanbei, days 3 and 7 use liwu and the rest their own images; each
        // branch below that puts fanbei on a later day also makes that day clickable.
        this.host.day1Image.setImageResource(R.drawable.fanbei);
        this.host.day2Image.setImageResource(R.drawable.day2);
        this.host.day3Image.setImageResource(R.drawable.liwu);
        this.host.day4Image.setImageResource(R.drawable.day4);
        this.host.day5Image.setImageResource(R.drawable.day5);
        this.host.day6Image.setImageResource(R.drawable.day6);
        this.host.day7Image.setImageResource(R.drawable.liwu);

        // Streak 0 shows the day-1 tip and opens only day 1. A value outside 0 to 7 matches no
        // branch, leaving every day unclickable and the tip and points hint as they were.
        if (MainActivity.userInfo.signDays.equals("0")) {
            this.host.day1TipLayout.setVisibility(View.VISIBLE);
            this.host.pointsTipText.setText("59");
            this.host.signDay1Layout.setClickable(true);
        } else if (MainActivity.userInfo.signDays.equals("1")) {
            // From streak 1 on, the day-1 tip is hidden and days 1 to n get the yijingqian image.
            this.host.day1TipLayout.setVisibility(View.INVISIBLE);
            this.host.day1Image.setImageResource(R.drawable.yijingqian);
            this.host.pointsTipText.setText("59");
            // doubleDay may be null, which keeps the next day closed.
            if (MainActivity.userInfo.doubleDay != null && MainActivity.userInfo.doubleDay.intValue() == 1) {
                this.host.day2Image.setImageResource(R.drawable.fanbei);
                this.host.signDay2Layout.setClickable(true);
            }
        } else if (MainActivity.userInfo.signDays.equals("2")) {
            this.host.day1TipLayout.setVisibility(View.INVISIBLE);
            this.host.day1Image.setImageResource(R.drawable.yijingqian);

            this.host.day2Image.setImageResource(R.drawable.yijingqian);
            this.host.pointsTipText.setText("99");
            if (MainActivity.userInfo.doubleDay != null && MainActivity.userInfo.doubleDay.intValue() == 2) {
                this.host.day3Image.setImageResource(R.drawable.fanbei);
                this.host.signDay3Layout.setClickable(true);
            }
        } else if (MainActivity.userInfo.signDays.equals("3")) {
            this.host.day1TipLayout.setVisibility(View.INVISIBLE);
            this.host.day1Image.setImageResource(R.drawable.yijingqian);

            this.host.day2Image.setImageResource(R.drawable.yijingqian);

            this.host.day3Image.setImageResource(R.drawable.yijingqian);
            this.host.pointsTipText.setText("149");
            // The next day opens only when doubleDay equals the streak: signDays 3 with doubleDay
            // 3 marks days 1 to 3 signed, sets 149 and opens day 4 with fanbei; doubleDay 2 opens
            // nothing.
            if (MainActivity.userInfo.doubleDay != null && MainActivity.userInfo.doubleDay.intValue() == 3) {
                this.host.day4Image.setImageResource(R.drawable.fanbei);
                this.host.signDay4Layout.setClickable(true);
            }
        } else if (MainActivity.userInfo.signDays.equals("4")) {
            this.host.day1TipLayout.setVisibility(View.INVISIBLE);
            this.host.day1Image.setImageResource(R.drawable.yijingqian);

            this.host.day2Image.setImageResource(R.drawable.yijingqian);

            this.host.day3Image.setImageResource(R.drawable.yijingqian);

            this.host.day4Image.setImageResource(R.drawable.yijingqian);
            this.host.pointsTipText.setText("199");
            if (MainActivity.userInfo.doubleDay != null && MainActivity.userInfo.doubleDay.intValue() == 4) {
                this.host.day5Image.setImageResource(R.drawable.fanbei);
                this.host.signDay5Layout.setClickable(true);
            }
        } else if (MainActivity.userInfo.signDays.equals("5")) {
            this.host.day1TipLayout.setVisibility(View.INVISIBLE);
            this.host.day1Image.setImageResource(R.drawable.yijingqian);

            this.host.day2Image.setImageResource(R.drawable.yijingqian);

            this.host.day3Image.setImageResource(R.drawable.yijingqian);

            this.host.day4Image.setImageResource(R.drawable.yijingqian);

            this.host.day5Image.setImageResource(R.drawable.yijingqian);
            this.host.pointsTipText.setText("249");
            if (MainActivity.userInfo.doubleDay != null && MainActivity.userInfo.doubleDay.intValue() == 5) {
                this.host.day6Image.setImageResource(R.drawable.fanbei);
                this.host.signDay6Layout.setClickable(true);
            }
        } else if (MainActivity.userInfo.signDays.equals("6")) {
            this.host.day1TipLayout.setVisibility(View.INVISIBLE);
            this.host.day1Image.setImageResource(R.drawable.yijingqian);

            this.host.day2Image.setImageResource(R.drawable.yijingqian);

            this.host.day3Image.setImageResource(R.drawable.yijingqian);

            this.host.day4Image.setImageResource(R.drawable.yijingqian);

            this.host.day5Image.setImageResource(R.drawable.yijingqian);

            this.host.day6Image.setImageResource(R.drawable.yijingqian);
            this.host.pointsTipText.setText("299");
            if (MainActivity.userInfo.doubleDay != null && MainActivity.userInfo.doubleDay.intValue() == 6) {
                this.host.day7Image.setImageResource(R.drawable.fanbei);
                this.host.signDay7Layout.setClickable(true);
            }
        } else if (MainActivity.userInfo.signDays.equals("7")) {
            // Streak 7 marks all seven days signed, opens no day and sets the hint to 19.
            this.host.day1TipLayout.setVisibility(View.INVISIBLE);
            this.host.day1Image.setImageResource(R.drawable.yijingqian);

            this.host.day2Image.setImageResource(R.drawable.yijingqian);

            this.host.day3Image.setImageResource(R.drawable.yijingqian);

            this.host.day4Image.setImageResource(R.drawable.yijingqian);

            this.host.day5Image.setImageResource(R.drawable.yijingqian);

            this.host.day6Image.setImageResource(R.drawable.yijingqian);

            this.host.day7Image.setImageResource(R.drawable.yijingqian);
            this.host.pointsTipText.setText("19");
        }
        // Runs after the streak branches, so a gift status other than null or "0" puts liwu back
        // on day 7 even over streak 7's yijingqian or streak 6's fanbei; in the latter case day 7
        // stays clickable.
        if (!(MainActivity.giftInfo.status == null || MainActivity.giftInfo.status.equals("0"))) {
            this.host.day7Image.setImageResource(R.drawable.liwu);
        }
    }
}
