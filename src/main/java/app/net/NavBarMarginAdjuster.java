/*
 * Sets a layout's bottom margin so it clears an on-screen navigation bar when one is detected.
 * run() first reduces the device manufacturer to a vendor tag. For most tags it then reads the
 * platform's navigation-bar flag plus two system overrides and compares the real screen height
 * with the usable height; for one tag it checks a single global setting instead. A positive result
 * applies the system navigation_bar_height dimension as the margin, otherwise the margin is zero.
 * Because it replaces the layout's params, it must run on the UI thread.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.Objects;

public class NavBarMarginAdjuster implements Runnable {
    public final Activity activity;
    public final int width;
    public final int height;
    public final LinearLayout layout;

    @Override
    public void run() {
        String str;
        AppUtils.getInstance();
        Context context = this.activity;
        String str2 = "oppo";
        // Starts at 1 so that, on the one-tag branch with its global setting at 0, the value stays
        // positive and the margin is applied without any height check.
        int i = 1;
        boolean z = false;
        // A null or empty manufacturer gets the fallback tag. Only one tag value takes the
        // settings-only branch below; every other tag, the fallback included, goes through the
        // resource and height checks.
        if (!(Build.MANUFACTURER == null || Build.MANUFACTURER.length() <= 0)) {
            str = Build.MANUFACTURER.toLowerCase();
            switch (str) {
                case "huaweiddd":
                    str2 = "huawei";
                    break;
                case "xiaomi":
                    str2 = "xiaomi";
                    break;
                case "oppo":
                    break;
                case "vivo":
                    str2 = "vivo";
                    break;
                default:
                    str2 = "test";
                    break;
            }
        } else {
            str2 = "test";
        }
        if (!str2.equals("xiaomi")) {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (identifier > 0) {
                z = resources.getBoolean(identifier);
            }
            // Hardware-key and minimized-bar settings override the resource flag.
            try {
                Class cls = Class.forName("android.os.SystemProperties");
                str = (String) cls.getMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{"qemu.hw.mainkeys"});
                identifier = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
                if ("1".equals(str) || 1 == identifier) {
                    z = false;
                } else if ("0".equals(str)) {
                    z = true;
                }
            } catch (Exception unused) {
            }
            if (z) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display defaultDisplay = windowManager.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                int i2 = 0;
                try {
                    // getRealMetrics is called reflectively; if that fails, i2 stays 0, the
                    // difference below is negative and no margin is set.
                    Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(defaultDisplay, new Object[]{displayMetrics});
                    i2 = displayMetrics.heightPixels;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Real height minus the height the app may use. Example: 2340 real and 2210 usable
                // gives 130, which only decides whether there is a margin; the margin itself is
                // the system dimension, not 130.
                i = i2 - context.getResources().getDisplayMetrics().heightPixels;
            } else {
                i = 0;
            }
        } else if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            i = 0;
        }
        int navigationBarHeight = 0;
        if (i > 0) {
            AppUtils instance = AppUtils.getInstance();
            Context context2 = this.activity;
            Objects.requireNonNull(instance);
            Resources resources2 = context2.getResources();
            // If the platform lacks navigation_bar_height, getIdentifier returns 0 and
            // getDimensionPixelSize throws Resources.NotFoundException.
            navigationBarHeight = resources2.getDimensionPixelSize(resources2.getIdentifier("navigation_bar_height", "dimen", "android"));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, this.height);
        layoutParams.setMargins(0, 0, 0, navigationBarHeight);
        this.layout.setLayoutParams(layoutParams);
    }

    public NavBarMarginAdjuster(AppUtils appUtils, Activity activity, int width, int height, LinearLayout layout) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.layout = layout;
    }
}
