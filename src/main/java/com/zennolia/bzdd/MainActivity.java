/*
 * Sets up the process-wide state once, at launch, and then steps aside. It copies a bundled
 * database file out of the assets on first run, opens one writable handle, and builds one GameData
 * and one SwitchConfig, each assigned to a whole row of static names. It then starts root and
 * finishes. Because the names in a row share one object, a change made through any of them, such
 * as shareState.shareinghaoyou or adSwitch.mode, is seen through all the others. Every other
 * screen depends on this onCreate having run, since the statics are null until then.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

import app.net.RecordDatabase;
import app.update.UpdateInfo;

/**
 * The launcher. It puts the shipped database in place, opens it, creates the shared state that
 * every screen reads through these static fields, and opens root.
 */
public class MainActivity extends Activity {
    public static MainActivity instance;
    public static Activity currentActivity;

    // one database handle under the names its users know
    public static RecordDatabase db, dbHelper, database, dataCache, tManager, default_manager, statsLogger;

    // one user and game state
    public static GameData gameData, userInfo, userData, user, taskCounts, heshuiRecord, contactInfo, shareState;

    // one ad and review switch set, filled by no reply: mode and adstat "1" send the reward-doubling
    // buttons to guanggaopage, the other switches "0" keep the router and the resume splash on
    public static SwitchConfig appConfig, config, adConfig, settings, adSwitch, session, auditConfig, reviewConfig, switchInfo, adSettings, giftInfo;

    public static AppState appState;
    public static VideoConfig videoConfig;
    /**
     * These are ten separate objects, unlike the aliased rows above, so each rank slot holds its
     * own name, avatar and coins.
     */
    public static RankEntry rankEntry1, rankEntry2, rankEntry3, rankEntry4, rankEntry5, rankEntry6, rankEntry7, rankEntry8, rankEntry9, rankEntry10;

    public static Timer pollTimer;
    public static View loadingView, loadingLayout, currentLoading, tipLayout;
    public View contentView;
    public static Object pendingTask;
    public static Integer jinbiSlot, currentJinbiEvent;
    public static String channelCode = "", defaultUserId = "0", localAccount = "";

    // Each page arms its own flag on its first resume and shows the splash on a later one.
    public static Boolean resumeAdEnabled = false, splashAllowed = false, splashCheckEnabled = false, resumeCheckEnabled = false,
            checkSplashOnResume = false, splashAdEnabled = false, showResumeAd = false, allowSplash = false, splashEnabled = false,
            returnAdEnabled = false, appReady = false, resumeReady = false, shanchu = false, checkInSent = false, loginPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The file lives in the app's database folder and is copied from the assets only when
        // absent, so data written on earlier launches survives the next start.
        File file = getDatabasePath("libg.so");
        if (!file.exists()) {
            // mkdirs is needed on a fresh install, where the database folder does not exist yet
            // and FileOutputStream would fail.
            file.getParentFile().mkdirs();
            // try-with-resources closes both streams even if a read or write throws; the error is
            // only printed and startup carries on.
            try (InputStream in = getAssets().open("libg.so"); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One RecordDatabase shared by seven names, created only after the copy step has finished.
        db = dbHelper = database = dataCache = tManager = default_manager = statsLogger = new RecordDatabase(this);
        // The writable handle goes into RecordDatabase's static field, where code that reaches the
        // database through the class finds it.
        RecordDatabase.database = db.getWritableDatabase();
        // One GameData behind eight names; for example, the share flag WXEntryActivity checks
        // through shareState is the same field as gameData.shareinghaoyou.
        gameData = userInfo = userData = user = taskCounts = heshuiRecord = contactInfo = shareState = new GameData();
        // One SwitchConfig behind eleven names, so anything that sets adSwitch.mode also changes
        // appConfig.mode and the rest.
        appConfig = config = adConfig = settings = adSwitch = session = auditConfig = reviewConfig = switchInfo = adSettings = giftInfo = new SwitchConfig();
        appState = new AppState();
        videoConfig = new VideoConfig();
        rankEntry1 = new RankEntry(); rankEntry2 = new RankEntry(); rankEntry3 = new RankEntry(); rankEntry4 = new RankEntry(); rankEntry5 = new RankEntry();
        rankEntry6 = new RankEntry(); rankEntry7 = new RankEntry(); rankEntry8 = new RankEntry(); rankEntry9 = new RankEntry(); rankEntry10 = new RankEntry();
        // Calling finish keeps the launcher off the back stack, so pressing back from root does
        // not return here.
        startActivity(new Intent(this, root.class));
        finish();
    }

    /**
     * Holds all per-user counters, reward texts and game states as public fields that screens read
     * and write directly. Many String fields start as the literal text "null" rather than a null
     * reference; others have no start value and stay null until set.
     */
    public static class GameData {
        public String userId, account, nickname, sex, province, city, country, avatarUrl, unionId, shareInfo;
        /**
         * gold starts at 0 rather than null, so unboxing it, as the tests do with (int)
         * gameData.gold, works before any reply.
         */
        public Integer gold = 0;
        public Float cash = 0f;
        public Boolean withdrawTier1 = true, withdrawTier2 = true, withdrawTier3 = true, withdrawTier4 = true, withdrawTier5 = true, withdrawTier6 = true;
        /**
         * doubleDay has no start value and stays null until set, so unboxing it before then throws
         * NullPointerException.
         */
        public Integer zajindanCount = 0, yaoqianshuCount = 0, zhuanpanCount = 0, chengyuCount = 0, rewardCount = 0, shareCount = 0, doubleDay;
        public String chengyujielongCount = "null", zajindanState, zhuanpanState, yaoyiyaoState, chengyuReward, shenfengzheng;
        public String jinbiReward1 = "null", jinbiReward2 = "null", jinbiReward3 = "null", jinbiReward4 = "null";
        public String jinbi1 = "null", jinbi2 = "null", jinbi3 = "null", jinbi4 = "null";
        public String heshui630, heshui830, heshui1000, heshui1230, heshui1500, heshui1700, heshui1900, heshui2100;
        public String heshuiCount, heshuiActivityCount, heshuiActivityState, heshuiRewardTimes, bushuReward, bushuRewardTimes, bushuSuccess;
        public String signDays = "0", stepStage = "null", raceIssue = "", guessReward = "0", race3000Count = "0", race5000Count = "0";
        public String dabiaosai3000State = "null", dabiaosai5000State = "null", dabiaosai3000Flag, dabiaosai5000Flag, prize3000State, prize5000State;
        public String loginRewardInfo, reviewDetail, reviewExtra, pendingTag, idA, idB, rewardAmount, rewardText, lastReward;
        public String lastAddedJinbi, lastAddedGold, lastRewardType;
        public int pageIndex, extraGameCount;
        public long lastTimestamp;
        public String businessContact, serviceContact, n9Value, n10Value, n11Value, n12Value, cachedRecordExtra;
        public String randomCode1, randomCode2, randomCode3;
        public Boolean shareinghaoyou;

        /**
         * The setters only assign, with no checking or parsing, so any value, null included, is
         * stored as given.
         */
        public void setGold(Integer gold) { this.gold = gold; }
        public void setZajindanCount(Integer zajindanCount) { this.zajindanCount = zajindanCount; }
        public void setYaoqianshuCount(Integer yaoqianshuCount) { this.yaoqianshuCount = yaoqianshuCount; }
        public void setZhuanpanCount(Integer zhuanpanCount) { this.zhuanpanCount = zhuanpanCount; }
        public void setRewardCount(Integer rewardCount) { this.rewardCount = rewardCount; }
        public void setSignDays(String signDays) { this.signDays = signDays; }
        public void setJinbiReward1(String jinbiReward1) { this.jinbiReward1 = jinbiReward1; }
        public void setJinbiReward2(String jinbiReward2) { this.jinbiReward2 = jinbiReward2; }
        public void setJinbiReward3(String jinbiReward3) { this.jinbiReward3 = jinbiReward3; }
        public void setJinbiReward4(String jinbiReward4) { this.jinbiReward4 = jinbiReward4; }
        public void setJinbi1(String jinbi1) { this.jinbi1 = jinbi1; }
        public void setJinbi2(String jinbi2) { this.jinbi2 = jinbi2; }
        public void setJinbi3(String jinbi3) { this.jinbi3 = jinbi3; }
        public void setJinbi4(String jinbi4) { this.jinbi4 = jinbi4; }
        public void setDabiaosai3000State(String dabiaosai3000State) { this.dabiaosai3000State = dabiaosai3000State; }
        public void setDabiaosai5000State(String dabiaosai5000State) { this.dabiaosai5000State = dabiaosai5000State; }
        public void setDabiaosai3000Flag(String dabiaosai3000Flag) { this.dabiaosai3000Flag = dabiaosai3000Flag; }
        public void setDabiaosai5000Flag(String dabiaosai5000Flag) { this.dabiaosai5000Flag = dabiaosai5000Flag; }
        public String getRace3000Count() { return race3000Count; }
        public String getRace5000Count() { return race5000Count; }
    }

    /**
     * Holds switches as the strings "0" or "1" and six rates that all start at 30; nothing in this
     * class checks or changes them.
     */
    public static class SwitchConfig {
        public String mode = "1", adMode = "0", adStatus = "0", adSwitch = "0", status = "0", adstat = "1", tag = "0";
        public Integer tipRate = 30, tipChance = 30, trialRate = 30, adRate = 30, adChance = 30, videoChance = 30;
    }

    /**
     * The UpdateInfo is created up front, so appState.updateInfo starts non-null, though its
     * fields are null until filled.
     */
    public static class AppState {
        public UpdateInfo updateInfo = new UpdateInfo();
    }

    public static class VideoConfig {
        public String homeVideo1, homeVideo2, homeVideo3, homeVideo4, heshuiVideo1, heshuiVideo2, heshuiVideo3, heshuiVideo4;
    }

    public static class RankEntry {
        public String name, avatarUrl, coins;
    }
}
