/*
 * Reacts to the main ViewPager settling on a page. It calls selectTab on the root activity, then
 * marks the tab at positions 0 to 3. Marking sets that tab's selected icon, gives its text
 * root.selectedColor and asks for a light status bar. The constructor stores the activity that
 * owns these tab views. The scroll and scroll-state callbacks are left empty.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.root;

import app.flow.ResultChecker;

import java.util.TimerTask;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final root activity;

    public MainPageChangeListener(root activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for every position; positions outside 0 to 3 get only this call.
        activity.selectTab(position);
        if (position == 0) {
            activity.shouyeIcon.setImageResource(R.drawable.icon_shouye_selected);
            activity.shouyeText.setTextColor(root.selectedColor);
            // setSystemUiVisibility replaces the window's whole flag set, so any other system UI
            // flags are cleared here and in each branch below.
            root.instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (position == 1) {
            activity.heshuiIcon.setImageResource(R.drawable.icon_heshui_selected);
            activity.heshuiText.setTextColor(root.selectedColor);
            root.instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (position == 2) {
            activity.yuleIcon.setImageResource(R.drawable.icon_yule_selected);
            activity.yuleText.setTextColor(root.selectedColor);
            root.instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (position == 3) {
            activity.wodeIcon.setImageResource(R.drawable.icon_wode_selected);
            activity.wodeText.setTextColor(root.selectedColor);
            root.instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (MineFragment.instance.contentadtuwen1_wodefragment.getChildCount() == 0) {
                activity.scheduleTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        root.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }, 0, 100);
            } else {
                // Reached only when MineFragment.instance's contentadtuwen1_wodefragment already
                // holds child views.
                ResultChecker.getInstance().check();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
