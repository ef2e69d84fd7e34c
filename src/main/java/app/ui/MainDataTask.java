/*
 * Fills the Mine page's profile header and leaderboard from MainActivity's static data in one
 * pass. The user's own row reuses the nickname and gold shown at the top. Each of the ten ranked
 * rows goes through showRow, which sets the two texts and starts an asynchronous avatar load, so
 * the images can appear after run returns.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolia.bzdd.MainActivity;

/**
 * Shows the local profile MineFragment has just built: name and ID at the top, the user's own row
 * and the ten leaderboard rows from rankEntry1 to rankEntry10 (name, gold, and the avatar loaded
 * through the image loader). It must run on the UI thread.
 */
public class MainDataTask implements Runnable {
    public final MineFragment fragment;

    public MainDataTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The header takes nickname and userId straight from gameData, with no fallback for
        // missing values.
        fragment.name_wodefragment.setText(MainActivity.gameData.nickname);
        fragment.uid_wodefragment.setText(MainActivity.gameData.userId);
        fragment.nametop999_wodefragment.setText(MainActivity.gameData.nickname);
        fragment.jinbitop999_wodefragment.setText(String.valueOf(MainActivity.gameData.gold));
        // Rows are filled in rank order. Every rankEntry must be non-null, since showRow reads its
        // fields directly.
        showRow(MainActivity.rankEntry1, fragment.nametop1_wodefragment, fragment.jinbitop1_wodefragment, fragment.touxiangtop1_wodefragment);
        showRow(MainActivity.rankEntry2, fragment.nametop2_wodefragment, fragment.jinbitop2_wodefragment, fragment.touxiangtop2_wodefragment);
        showRow(MainActivity.rankEntry3, fragment.nametop3_wodefragment, fragment.jinbitop3_wodefragment, fragment.touxiangtop3_wodefragment);
        showRow(MainActivity.rankEntry4, fragment.nametop4_wodefragment, fragment.jinbitop4_wodefragment, fragment.touxiangtop4_wodefragment);
        showRow(MainActivity.rankEntry5, fragment.nametop5_wodefragment, fragment.jinbitop5_wodefragment, fragment.touxiangtop5_wodefragment);
        showRow(MainActivity.rankEntry6, fragment.nametop6_wodefragment, fragment.jinbitop6_wodefragment, fragment.touxiangtop6_wodefragment);
        showRow(MainActivity.rankEntry7, fragment.nametop7_wodefragment, fragment.jinbitop7_wodefragment, fragment.touxiangtop7_wodefragment);
        showRow(MainActivity.rankEntry8, fragment.nametop8_wodefragment, fragment.jinbitop8_wodefragment, fragment.touxiangtop8_wodefragment);
        showRow(MainActivity.rankEntry9, fragment.nametop9_wodefragment, fragment.jinbitop9_wodefragment, fragment.touxiangtop9_wodefragment);
        showRow(MainActivity.rankEntry10, fragment.nametop10_wodefragment, fragment.jinbitop10_wodefragment, fragment.touxiangtop10_wodefragment);
    }

    /**
     * Glide ties each load to MineFragment.hostActivity's lifecycle, and into replaces whatever
     * image the view showed once the avatar arrives.
     */
    private static void showRow(MainActivity.RankEntry entry, TextView name, TextView coins, ImageView avatar) {
        name.setText(entry.name);
        coins.setText(entry.coins);
        Glide.with(MineFragment.hostActivity).load(entry.avatarUrl).into(avatar);
    }
}
