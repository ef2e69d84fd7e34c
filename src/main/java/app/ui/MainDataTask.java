package app.ui;

import com.zennolia.bzdd.MainActivity;

/**
 * Shows the local profile MineFragment has just built: name and ID at the top, the user's own row
 * and the ten leaderboard rows from rankEntry1 to rankEntry10. It must run on the UI thread.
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
        fragment.nametop2_wodefragment.setText(MainActivity.rankEntry2.name);
        fragment.jinbitop2_wodefragment.setText(MainActivity.rankEntry2.coins);
        fragment.nametop3_wodefragment.setText(MainActivity.rankEntry3.name);
        fragment.jinbitop3_wodefragment.setText(MainActivity.rankEntry3.coins);
        fragment.nametop4_wodefragment.setText(MainActivity.rankEntry4.name);
        fragment.jinbitop4_wodefragment.setText(MainActivity.rankEntry4.coins);
        fragment.nametop5_wodefragment.setText(MainActivity.rankEntry5.name);
        fragment.jinbitop5_wodefragment.setText(MainActivity.rankEntry5.coins);
        fragment.nametop6_wodefragment.setText(MainActivity.rankEntry6.name);
        fragment.jinbitop6_wodefragment.setText(MainActivity.rankEntry6.coins);
        fragment.nametop7_wodefragment.setText(MainActivity.rankEntry7.name);
        fragment.jinbitop7_wodefragment.setText(MainActivity.rankEntry7.coins);
        fragment.nametop8_wodefragment.setText(MainActivity.rankEntry8.name);
        fragment.jinbitop8_wodefragment.setText(MainActivity.rankEntry8.coins);
        fragment.nametop9_wodefragment.setText(MainActivity.rankEntry9.name);
        fragment.jinbitop9_wodefragment.setText(MainActivity.rankEntry9.coins);
        fragment.nametop10_wodefragment.setText(MainActivity.rankEntry10.name);
        fragment.jinbitop10_wodefragment.setText(MainActivity.rankEntry10.coins);
    }
}
