package app.ui;

import com.zennolia.bzdd.MainActivity;

import b.b.a.b_2;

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
        fragment.name_wodefragment.setText(MainActivity.gameData.nickname);
        fragment.uid_wodefragment.setText(MainActivity.gameData.userId);
        fragment.nametop999_wodefragment.setText(MainActivity.gameData.nickname);
        fragment.jinbitop999_wodefragment.setText(MainActivity.gameData.gold + "");
        fragment.nametop1_wodefragment.setText(MainActivity.rankEntry1.name);
        fragment.jinbitop1_wodefragment.setText(MainActivity.rankEntry1.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry1.avatarUrl).t(fragment.touxiangtop1_wodefragment);
        fragment.nametop2_wodefragment.setText(MainActivity.rankEntry2.name);
        fragment.jinbitop2_wodefragment.setText(MainActivity.rankEntry2.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry2.avatarUrl).t(fragment.touxiangtop2_wodefragment);
        fragment.nametop3_wodefragment.setText(MainActivity.rankEntry3.name);
        fragment.jinbitop3_wodefragment.setText(MainActivity.rankEntry3.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry3.avatarUrl).t(fragment.touxiangtop3_wodefragment);
        fragment.nametop4_wodefragment.setText(MainActivity.rankEntry4.name);
        fragment.jinbitop4_wodefragment.setText(MainActivity.rankEntry4.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry4.avatarUrl).t(fragment.touxiangtop4_wodefragment);
        fragment.nametop5_wodefragment.setText(MainActivity.rankEntry5.name);
        fragment.jinbitop5_wodefragment.setText(MainActivity.rankEntry5.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry5.avatarUrl).t(fragment.touxiangtop5_wodefragment);
        fragment.nametop6_wodefragment.setText(MainActivity.rankEntry6.name);
        fragment.jinbitop6_wodefragment.setText(MainActivity.rankEntry6.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry6.avatarUrl).t(fragment.touxiangtop6_wodefragment);
        fragment.nametop7_wodefragment.setText(MainActivity.rankEntry7.name);
        fragment.jinbitop7_wodefragment.setText(MainActivity.rankEntry7.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry7.avatarUrl).t(fragment.touxiangtop7_wodefragment);
        fragment.nametop8_wodefragment.setText(MainActivity.rankEntry8.name);
        fragment.jinbitop8_wodefragment.setText(MainActivity.rankEntry8.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry8.avatarUrl).t(fragment.touxiangtop8_wodefragment);
        fragment.nametop9_wodefragment.setText(MainActivity.rankEntry9.name);
        fragment.jinbitop9_wodefragment.setText(MainActivity.rankEntry9.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry9.avatarUrl).t(fragment.touxiangtop9_wodefragment);
        fragment.nametop10_wodefragment.setText(MainActivity.rankEntry10.name);
        fragment.jinbitop10_wodefragment.setText(MainActivity.rankEntry10.coins);
        b_2.d(MineFragment.mainActivity).j(MainActivity.rankEntry10.avatarUrl).t(fragment.touxiangtop10_wodefragment);
    }
}
