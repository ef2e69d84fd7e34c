/*
 * Checks the launcher's start and exit paths on the root activity. It covers the four tabs and
 * their fragments, the shared MainActivity objects reached under two names each, and a read from
 * the bundled database. It also covers tab switching by tap and by swipe, and the back key and
 * exit button. exitStatusOf installs a SecurityManager that turns System.exit into an exception
 * carrying the status, so an exit can be asserted without ending the test JVM.
 */
package com.zennolia.bzdd;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bakul.fhsj.R;

import app.net.ConfigItem;
import app.net.DailyResetTask;
import app.ui.HeshuiFragment;
import app.ui.HomeFragment;
import app.ui.MineFragment;
import app.ui.YuleFragment;

import host.AppHost;
import host.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the shared state, tab navigation and exit. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensRootWithFourTabsAndTheSharedState() throws Exception {
        root screen = startApp();
        assertEquals(4, screen.viewPager.getAdapter().getCount());
        assertNotNull(HomeFragment.instance);
        assertNotNull(HeshuiFragment.instance);
        assertNotNull(YuleFragment.instance);
        assertNotNull(MineFragment.instance);
        // The bottom bar's four labels must all be on screen.
        assertTrue(AppHost.visibleTexts(screen.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "喝水", "娱乐", "我的")));
        // One object under each group of names: what one screen writes, the next reads.
        assertSame(MainActivity.gameData, MainActivity.userInfo);
        assertSame(MainActivity.userData, MainActivity.user);
        assertSame(MainActivity.adConfig, MainActivity.appConfig);
        assertSame(MainActivity.db, MainActivity.statsLogger);
        // The shipped database is in place and its rows read under the names callers use.
        MainActivity.db.updateField("t4", "n4", "321");
        // Clearing the guard just before the query means any reported error comes from this read
        // alone.
        ShadowCloseGuard.reset();
        ConfigItem steps = MainActivity.database.queryRecords("t4").get(0);
        // The same column reads under both field names, so callers using either name see the value
        // just written.
        assertEquals("321", steps.stepCount);
        assertEquals("321", steps.n4);
        // Each read closes its cursor.
        assertEquals(List.of(), ShadowCloseGuard.getErrors());
    }

    @Test
    public void dailyResetTickBeforeTheWaterTabExistsLeavesTheTimerRunning() throws Exception {
        startApp();
        // With the water tab gone, one tick must run without throwing; the test passes if run
        // returns.
        HeshuiFragment.instance = null;
        new DailyResetTask().run();
    }

    @Test
    public void bottomBarAndSwipeSwitchPageIconAndLabel() throws Exception {
        root screen = startApp();
        screen.findViewById(R.id.heshui_root).performClick();
        assertEquals(1, screen.viewPager.getCurrentItem());
        // The tapped tab gets its selected icon, while the others revert to their unselected ones.
        assertEquals(R.drawable.icon_heshui_selected, shadowOf(screen.heshuiIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_shouye_unselected, shadowOf(screen.shouyeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(root.selectedColor, screen.heshuiText.getTextColors());

        // setCurrentItem stands in for a swipe, and settling lets the page-change callback restyle
        // the icons and labels.
        screen.viewPager.setCurrentItem(2);
        AppHost.settle(200);
        assertEquals(R.drawable.icon_yule_selected, shadowOf(screen.yuleIcon.getDrawable()).getCreatedFromResId());
        assertEquals(root.unselectedColor, screen.heshuiText.getTextColors());
        assertEquals(root.selectedColor, screen.yuleText.getTextColors());
    }

    @Test
    public void firstBackShowsToastSecondWithinTwoSecondsExits() throws Exception {
        root screen = startApp();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows a toast and keeps the activity open.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A second back within two seconds finishes the activity and calls System.exit(0).
        assertEquals(0, exitStatusOf(() -> screen.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitButtonEndsTheApp() throws Exception {
        root screen = startApp();
        TextView exit = screen.findViewById(R.id.quanxiantuichu_root);
        assertEquals(0, exitStatusOf(exit::performClick));
        assertTrue(screen.isFinishing());
    }

    /** Runs the action and returns the status it passed to System.exit, which is stopped. */
    @SuppressWarnings("removal")
    static int exitStatusOf(Runnable action) {
        // The manager in place before is saved so that it can be restored afterwards.
        SecurityManager previous = System.getSecurityManager();
        // An array lets the anonymous class write the status back; it stays -1 if exit is never
        // called.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows every other check, including the later call that
            // restores the previous manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing here stops the VM from exiting, after the code has been recorded.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }
}
