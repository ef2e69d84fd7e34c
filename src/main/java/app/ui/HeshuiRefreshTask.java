/*
 * Writes signDays into the streak label, then maps it to the tip points through a fixed chain of
 * string comparisons.
 */
package app.ui;

import com.zennolia.bzdd.MainActivity;

/**
 * Posted by AppUtils.refreshActivities: shows the sign-in streak and the points of the next sign-in
 * on the water page, with the same points table as the home page. It must run on the UI thread.
 */
public class HeshuiRefreshTask implements Runnable {
    public final HeshuiFragment owner;

    public HeshuiRefreshTask(HeshuiFragment heshuiFragment) {
        this.owner = heshuiFragment;
    }

    @Override
    public void run() {
        // signDays must not be null, since equals is called on it.
        String signDays = MainActivity.gameData.signDays;
        this.owner.qiandaoCountText.setText(signDays + "");
        // Days 0 and 1 share 59, then each day up to 6 adds 50 (day 2 gives 99, day 6 gives 299),
        // and day 7 drops to 19. Any other value leaves the previous tip text in place.
        if (signDays.equals("0") || signDays.equals("1")) {
            this.owner.fenshuTipText.setText("59");
        } else if (signDays.equals("2")) {
            this.owner.fenshuTipText.setText("99");
        } else if (signDays.equals("3")) {
            this.owner.fenshuTipText.setText("149");
        } else if (signDays.equals("4")) {
            this.owner.fenshuTipText.setText("199");
        } else if (signDays.equals("5")) {
            this.owner.fenshuTipText.setText("249");
        } else if (signDays.equals("6")) {
            this.owner.fenshuTipText.setText("299");
        } else if (signDays.equals("7")) {
            this.owner.fenshuTipText.setText("19");
        }
    }
}
