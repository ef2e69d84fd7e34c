/*
 * Routes events that the server pushes back, each named by a string and carrying its values as
 * strings in a JSON array under key "1", into the app's shared state and screens. handleMessage
 * matches the event name, reads the array by fixed position, and writes the values into the static
 * MainActivity.gameData (and in some branches statsLogger or appState). Many branches then call
 * refreshActivities so open screens redraw, and open or update a page through that page's static
 * instance, posting UI work with runOnUiThread. The pages and fragments it reaches through static
 * instance fields must already exist, since a null instance ends the branch in a
 * NullPointerException. Any exception, checked or not, leaves handleMessage unchanged through
 * sneakyThrow.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.ui.BossRewardShow;
import app.ui.HeshuiFragment;
import app.ui.HomeFragment;
import app.ui.MineFragment;
import app.ui.RefreshCountdownTask;
import app.ui.StatusViewUpdater;
import app.ui.YaoqianshuRewardTask;
import app.ui.ZajindanRewardTask;
import app.ui.ZhuanpanRewardTask;
import app.model.ChengyuQuestion;
import app.model.JielongQuestion;
import app.flow.ToggleState;
import app.update.UpdateInfo;

import app.util.QuoteBuilder;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.chengyu;
import com.zennolia.bzdd.chengyujielong;
import com.zennolia.bzdd.chengyukanshipin;
import com.zennolia.bzdd.chengyushibai;
import com.zennolia.bzdd.chengyuzhengque;
import com.zennolia.bzdd.dabiaosai;
import com.zennolia.bzdd.denglujiangli;
import com.zennolia.bzdd.duihuanxianjin;
import com.zennolia.bzdd.jianglijieguo;
import com.zennolia.bzdd.jianglijieguobushu;
import com.zennolia.bzdd.jielongkanshipin;
import com.zennolia.bzdd.lingjinbijiangli;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.tixiantishi;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.yaoqianshujiangli;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zajindanjiangli;
import com.zennolia.bzdd.zhuanpan;
import com.zennolia.bzdd.zhuanpanjiangli;

import java.util.Collections;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridgeHandler {
    /**
     * Shared static reference to a handler; nothing in this class assigns it, so callers must set
     * it before using it.
     */
    public static JsBridgeHandler instance;

    /**
     * One if/else chain keyed on the event name, so at most one branch runs per call, and a name
     * that matches no branch does nothing. Nearly every branch reads data.get("1"), which org.json
     * throws on when the key is absent, and each getString(i) throws when index i is past the end
     * of the array. Those exceptions stop the branch partway through, so any fields it already
     * wrote keep their new values.
     */
    public void handleMessage(String event, JSONObject data) {
        try {
            // The values are read and dropped, so this branch only checks that both arrays hold at
            // least two entries; a shorter array throws.
            if (event.equals("test")) {
                JSONArray p1 = (JSONArray) data.get("1");
                p1.getString(0);
                p1.getString(1);

                JSONArray p2 = (JSONArray) data.get("2");
                p2.getString(0);
                p2.getString(1);

            } else if (event.equals("getid")) {
                // The array is fetched but never read; registration with WeChat runs for any
                // payload that has a "1" key.
                JSONArray p1 = (JSONArray) data.get("1");

                AppUtils.registerWeChat();

            } else if (event.equals("getweixinuserinfo")) {
                // Fixed layout of the eight profile values: nickname, sex, province, city,
                // country, avatar URL, union id, and user id last at index 7.
                JSONArray p1 = (JSONArray) data.get("1");
                String nickname = p1.getString(0);
                String sex = p1.getString(1);
                String province = p1.getString(2);
                String city = p1.getString(3);
                String country = p1.getString(4);
                String avatarUrl = p1.getString(5);
                String unionId = p1.getString(6);
                String userId = p1.getString(7);

                // The stats keys are not in array order: n1 gets the user id from index 7, and n2
                // to n8 take indices 0 to 6 in sequence.
                MainActivity.statsLogger.updateField("t1", "n1", userId);
                MainActivity.statsLogger.updateField("t1", "n2", nickname);
                MainActivity.statsLogger.updateField("t1", "n3", sex);
                MainActivity.statsLogger.updateField("t1", "n4", province);
                MainActivity.statsLogger.updateField("t1", "n5", city);
                MainActivity.statsLogger.updateField("t1", "n6", country);
                MainActivity.statsLogger.updateField("t1", "n7", avatarUrl);
                MainActivity.statsLogger.updateField("t1", "n8", unionId);

                // The profile is copied into gameData before sendLoginLog runs, so the login log
                // can read the new user id and details from there.
                MainActivity.gameData.userId = userId;
                MainActivity.gameData.nickname = nickname;
                MainActivity.gameData.sex = sex;
                MainActivity.gameData.province = province;
                MainActivity.gameData.city = city;
                MainActivity.gameData.country = country;
                MainActivity.gameData.avatarUrl = avatarUrl;
                MainActivity.gameData.unionId = unionId;

                HomeFragment.instance.sendLoginLog();
            } else if (event.equals("login_110") ||
                    event.equals("shuaxinallinfo")) {
                // nothing to do for these messages
            } else if (event.equals("tixian03") ||
                    event.equals("tixian2") ||
                    event.equals("tixian3")) {
                // Layout for all three withdraw events: 0 is the new cash balance, 1 to 6 are six
                // tier flags, 7 is hours since registration, and 8 is the withdrawn amount shown
                // in the message.
                JSONArray p1 = (JSONArray) data.get("1");
                Float arg0 = Float.valueOf(p1.getString(0));
                // Boolean.valueOf(String) is true only for "true" in any letter case, so a flag
                // sent as "1" is stored as false.
                Boolean arg0b = Boolean.valueOf(p1.getString(1));
                Boolean arg0c = Boolean.valueOf(p1.getString(2));
                Boolean arg0d = Boolean.valueOf(p1.getString(3));
                Boolean arg0e = Boolean.valueOf(p1.getString(4));

                Boolean arg0f = Boolean.valueOf(p1.getString(5));
                Boolean arg0g = Boolean.valueOf(p1.getString(6));

                MainActivity.gameData.withdrawTier1 = arg0b;
                MainActivity.gameData.withdrawTier2 = arg0c;
                MainActivity.gameData.withdrawTier3 = arg0d;
                MainActivity.gameData.withdrawTier4 = arg0e;

                MainActivity.gameData.withdrawTier5 = arg0f;
                MainActivity.gameData.withdrawTier6 = arg0g;

                // Integer.parseInt throws NumberFormatException on a non-integer such as "24.5",
                // which skips the dialog and the button re-enable below.
                int loginHours = Integer.parseInt(p1.getString(7));
                String arg1 = p1.getString(8);

                // The server signals a successful withdrawal by returning a changed balance. For
                // example, with 10.5 stored and 9.5 received after 30 hours, cash becomes 9.5 and
                // the pending review message shows the amount from index 8. With 10.5 received,
                // the failure list is shown. Under 24 hours, only the registration message is
                // shown. Cash is written only on the success path.
                if (loginHours >= 24) {
                    if (arg0.floatValue() != MainActivity.gameData.cash.floatValue()) {
                        MainActivity.gameData.cash = arg0;
                        Intent intent3 = new Intent(MineFragment.hostActivity, tixiantishi.class);
                        intent3.putExtra("info", "提现" + arg1 + "元，24小时内审核，请耐心等待.");
                        intent3.putExtra("quedinginfo", "确定");
                        MineFragment.hostActivity.startActivity(intent3);
                    } else {
                        Intent intent3 = new Intent(MineFragment.hostActivity, tixiantishi.class);
                        intent3.putExtra("info", "提现失败！请检查\n\n1.每日只可提现1次\n2.微信支付必须实名制\n3.涉嫌使用任何作弊方式\n\n如无上述原因，请稍候再试！或发邮件联系平台客服解决！");
                        intent3.putExtra("quedinginfo", "确定");
                        MineFragment.hostActivity.startActivity(intent3);
                    }
                } else {
                    Intent intent3 = new Intent(MineFragment.hostActivity, tixiantishi.class);
                    intent3.putExtra("info", "注册不满24小时不可以提现！");
                    intent3.putExtra("quedinginfo", "确定");
                    MineFragment.hostActivity.startActivity(intent3);
                }

                // This runs for each outcome, so the withdraw button becomes clickable again and
                // the loading overlay is hidden whether the withdrawal went through or not.
                MineFragment.hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MineFragment mine = MineFragment.instance;
                        mine.withdrawButton.setClickable(true);
                        root.instance.loadingLayout.setVisibility(View.GONE);
                    }
                });
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("duihuan")) {
                JSONArray p1 = (JSONArray) data.get("1");
                // Layout: 0 is the new gold total, 1 is the new cash balance. The float compare
                // below unboxes gameData.cash, so a null stored cash throws.
                Integer gold = Integer.valueOf(p1.getString(0));
                Float cash = Float.valueOf(p1.getString(1));

                // unchanged values mean the exchange did not happen
                if (gold.equals(MainActivity.gameData.gold)
                        && cash.floatValue() == MainActivity.gameData.cash) {
                    duihuanxianjin.instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().showToast(root.instance, "数据异常，请稍后再试!");
                        }
                    });
                    return;
                }

                // The toast is queued before gold and cash are written, which is harmless because
                // it shows fixed text and reads no state.
                duihuanxianjin.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().showToast(root.instance, "兑换成功！");
                    }
                });

                // Only the success path writes the totals and refreshes screens. For example, with
                // 1000 gold and 1.0 cash stored, receiving 0 and 1.1 stores both, while receiving
                // 1000 and 1.0 returns early with the error toast.
                MainActivity.gameData.setGold(gold);
                MainActivity.gameData.cash = cash;
                AppUtils.getInstance().refreshActivities();

            } else if (event.equals("fenxiangjiangli")) {
                JSONArray p1 = (JSONArray) data.get("1");
                Integer gold = Integer.valueOf(p1.getString(0));
                Integer shareCount = Integer.valueOf(p1.getString(1));
                Integer rewardAmount = Integer.valueOf(p1.getString(2));

                // A lower gold total is ignored, and shareCount is ignored with it. For example,
                // with 500 stored and 480 received, nothing changes. The refresh and the popup
                // still run.
                if (gold.intValue() >= MainActivity.gameData.gold.intValue()) {
                    MainActivity.gameData.setGold(gold);
                    MainActivity.gameData.shareCount = shareCount;
                }

                AppUtils.getInstance().refreshActivities();

                root.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent3 = new Intent(root.instance, jianglijieguo.class);
                        intent3.putExtra("info", "+" + rewardAmount + " 黄金豆");
                        root.instance.startActivity(intent3);
                    }
                });

            } else if (event.equals("getchengyu")) {

                // A fresh question object replaces the old one before any field is read, so if
                // parsing fails partway, the page is left holding a partly filled question.
                chengyu.instance.question = new ChengyuQuestion();
                JSONArray p1 = (JSONArray) data.get("1");
                chengyu.instance.question.picUrl = p1.getString(0);
                chengyu.instance.question.info = p1.getString(1);
                chengyu.instance.question.answer = p1.getString(2);

                // the ten options are shown in random order
                Vector<String> list = new Vector<>(10);
                // Indices 3..12 are the ten options; 0..2 are id, text and answer, and 13 is the
                // reward.
                list.add(p1.getString(3));
                list.add(p1.getString(4));
                list.add(p1.getString(5));
                list.add(p1.getString(6));
                list.add(p1.getString(7));

                list.add(p1.getString(8));
                list.add(p1.getString(9));
                list.add(p1.getString(10));
                list.add(p1.getString(11));
                list.add(p1.getString(12));

                // Only the ten option words are shuffled; the picture URL, the text and the answer
                // stay as sent, so the answer's slot among word1 to word10 changes on each load.
                Collections.shuffle(list);

                chengyu.instance.question.word1 = list.get(0);
                chengyu.instance.question.word2 = list.get(1);
                chengyu.instance.question.word3 = list.get(2);
                chengyu.instance.question.word4 = list.get(3);

                chengyu.instance.question.word5 = list.get(4);
                chengyu.instance.question.word6 = list.get(5);
                chengyu.instance.question.word7 = list.get(6);
                chengyu.instance.question.word8 = list.get(7);

                chengyu.instance.question.word9 = list.get(8);
                chengyu.instance.question.word10 = list.get(9);

                // Index 13 holds the reward; it is stored in gameData rather than on the question
                // and is logged as t1/n9 below.
                MainActivity.gameData.chengyuReward = p1.getString(13);

                // The stats fields record the words in their shuffled order, not the order the
                // server sent.
                MainActivity.statsLogger.updateField("t2", "n1", chengyu.instance.question.picUrl);
                MainActivity.statsLogger.updateField("t2", "n2", chengyu.instance.question.info);
                MainActivity.statsLogger.updateField("t2", "n3", chengyu.instance.question.answer);
                MainActivity.statsLogger.updateField("t2", "n4", chengyu.instance.question.word1);
                MainActivity.statsLogger.updateField("t2", "n5", chengyu.instance.question.word2);
                MainActivity.statsLogger.updateField("t2", "n6", chengyu.instance.question.word3);
                MainActivity.statsLogger.updateField("t2", "n7", chengyu.instance.question.word4);
                MainActivity.statsLogger.updateField("t2", "n8", chengyu.instance.question.word5);
                MainActivity.statsLogger.updateField("t2", "n9", chengyu.instance.question.word6);
                MainActivity.statsLogger.updateField("t2", "n10", chengyu.instance.question.word7);
                MainActivity.statsLogger.updateField("t2", "n11", chengyu.instance.question.word8);
                MainActivity.statsLogger.updateField("t2", "n12", chengyu.instance.question.word9);
                MainActivity.statsLogger.updateField("t2", "n13", chengyu.instance.question.word10);
                MainActivity.statsLogger.updateField("t1", "n9", MainActivity.gameData.chengyuReward);

                // The chain calls refresh(false) after loading a new question and refresh(true)
                // after a reward is credited.
                chengyu.instance.refresh(Boolean.valueOf(false));
            } else if (event.equals("addjinbifromchengyu") ||
                    event.equals("addjinbifromchengyupass")) {

                // The current question is cleared to an empty object before the new totals are
                // applied, for both the normal and the "pass" variant.
                chengyu.instance.question = new ChengyuQuestion();

                JSONArray p1 = (JSONArray) data.get("1");
                // Layout: 0 is the new gold total and 1 is the puzzle count, parsed as an integer
                // here, while the jielong branch below keeps its count as a string.
                Integer arg0 = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(arg0);

                Integer extra = Integer.valueOf(p1.getString(1));
                MainActivity.gameData.chengyuCount = extra;

                AppUtils.getInstance().refreshActivities();
                chengyu.instance.refresh(Boolean.valueOf(true));
            } else if (event.equals("addjinbifromjielong")) {

                chengyujielong.instance.puzzle = new JielongQuestion();

                JSONArray p1 = (JSONArray) data.get("1");
                Integer arg0 = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(arg0);

                String arg1 = p1.getString(1);
                MainActivity.gameData.chengyujielongCount = arg1;

                AppUtils.getInstance().refreshActivities();
                chengyujielong.instance.refresh(Boolean.valueOf(true));
            } else if (event.equals("addjinbifromzhuanpan")) {
                // The wheel, shake and egg branches share one layout: 0 is gold, 1 is the
                // activity's integer count, 2 is a state string. Each then posts its own reward
                // task on its own page's UI thread.
                JSONArray p1 = (JSONArray) data.get("1");
                Integer arg0 = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(arg0);
                Integer extra = Integer.valueOf(p1.getString(1));
                MainActivity.gameData.setZhuanpanCount(extra);
                String arg1 = p1.getString(2);
                MainActivity.gameData.zhuanpanState = arg1;

                AppUtils.getInstance().refreshActivities();
                zhuanpan zhuanpanPage = zhuanpan.instance;
                // The reward task is posted after refreshActivities, so the task runs once the new
                // gold and state are already stored.
                zhuanpanPage.runOnUiThread(new ZhuanpanRewardTask(zhuanpanPage));
            } else if (event.equals("addjinbifromyaoyiyao")) {
                JSONArray p1 = (JSONArray) data.get("1");
                Integer arg0 = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(arg0);
                Integer extra = Integer.valueOf(p1.getString(1));
                MainActivity.gameData.setYaoqianshuCount(extra);
                String arg1 = p1.getString(2);
                MainActivity.gameData.yaoyiyaoState = arg1;

                AppUtils.getInstance().refreshActivities();
                yaoqianshu yaoqianPage = yaoqianshu.instance;
                yaoqianPage.runOnUiThread(new YaoqianshuRewardTask(yaoqianPage));
            } else if (event.equals("addjinbifromzajindan")) {
                JSONArray p1 = (JSONArray) data.get("1");
                Integer arg0 = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(arg0);
                Integer extra = Integer.valueOf(p1.getString(1));
                MainActivity.gameData.setZajindanCount(extra);
                String arg1 = p1.getString(2);
                MainActivity.gameData.zajindanState = arg1;

                AppUtils.getInstance().refreshActivities();
                zajindan zajindanPage = zajindan.instance;
                zajindanPage.runOnUiThread(new ZajindanRewardTask(zajindanPage));
            } else if (event.equals("getkanxiaohua1")) {
                // Only index 0, the gold total, is kept. Indices 1 and 2 must still parse as
                // integers, or NumberFormatException is thrown after gold has already been set.
                JSONArray p1 = (JSONArray) data.get("1");
                Integer arg0 = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(arg0);

                // the other two values are parsed but not kept
                Integer.valueOf(p1.getString(1));
                Integer.valueOf(p1.getString(2));
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("updateapk")) {
                JSONArray p1 = (JSONArray) data.get("1");
                // Layout: 0 is the server version code, 1 the dialog title, 2 the content, 3 the
                // download URL. These are stored on every call, even when no update prompt
                // follows.
                MainActivity.appState.updateInfo.versionCode = Integer.valueOf(p1.getString(0));
                MainActivity.appState.updateInfo.title = p1.getString(1);
                MainActivity.appState.updateInfo.content = p1.getString(2);
                MainActivity.appState.updateInfo.downloadUrl = p1.getString(3);

                root card = root.instance;
                card.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Context con = root.instance;
                        UpdateInfo info = MainActivity.appState.updateInfo;
                        int versionCode;
                        try {
                            // The installed version code comes from PackageManager. If the app's
                            // own package is not found, 0 is used, so any positive server version
                            // then shows the prompt.
                            versionCode = con.getPackageManager()
                                    .getPackageInfo(con.getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            versionCode = 0;
                        }
                        // Strictly newer only. For example, installed 12 with server 13 fills the
                        // title and content and makes the update tip visible, while installed 13
                        // with server 13 leaves it hidden.
                        if (versionCode < info.versionCode) {
                            root tempCard = root.instance;
                            tempCard.titleView.setText(MainActivity.appState.updateInfo.title);
                            tempCard.updateInfoView.setText(MainActivity.appState.updateInfo.content);
                            tempCard.updateConfirmButton.setText("立即更新");
                            tempCard.updateTipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (event.equals("checkad_110")) {
                // no handler is left for this message, it always ends in a NullPointerException
                Objects.requireNonNull(ToggleState.getInstance());
                throw new NullPointerException();
            } else if (event.equals("qiandao_110")) {
                // no handler is left for this message, it always ends in a NullPointerException
                Objects.requireNonNull(ToggleState.getInstance());
                throw new NullPointerException();
            } else if (event.equals("getloginjiangli")) {
                JSONArray p1 = (JSONArray) data.get("1");
                // Layout: 0 is gold, 1 is the login reward description, and 2 is parsed as an
                // integer and discarded, so a non-numeric value there throws.
                Integer currentGoldValue = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(currentGoldValue);
                String desc = p1.getString(1);
                MainActivity.gameData.loginRewardInfo = desc;
                Integer.valueOf(p1.getString(2));

                // "-1" in the description means no reward to show. The page also stays closed
                // while userId still equals MainActivity.defaultUserId. Gold is stored in either
                // case, but refreshActivities runs only when the page opens.
                if (!MainActivity.gameData.loginRewardInfo.equals("-1")
                        && !MainActivity.gameData.userId.equals(MainActivity.defaultUserId)) {
                    AppUtils.getInstance().refreshActivities();
                    MineFragment.instance.openLoginRewardPage(MainActivity.gameData.loginRewardInfo);
                }
            } else if (event.equals("getshenhestate")) {
                // no action
            } else if (event.equals("duihuanbushu")) {
                // Layout: 0 is gold, 1 is the reward amount, 2 is the success flag; the popup
                // appears only for the exact string "1".
                JSONArray p1 = (JSONArray) data.get("1");
                Integer currentGoldValue = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(currentGoldValue);
                String newBushu = p1.getString(1);
                MainActivity.gameData.bushuReward = newBushu;
                String newBushuIsSuccess = p1.getString(2);
                MainActivity.gameData.bushuSuccess = newBushuIsSuccess;

                if (MainActivity.gameData.bushuSuccess.equals("1")) {
                    // The runnable reads bushuReward when it runs on the UI thread, not when it is
                    // posted, so it shows whatever value gameData holds at that moment.
                    root.instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent3 = new Intent(root.instance, jianglijieguo.class);
                            intent3.putExtra("info", "+" + MainActivity.gameData.bushuReward + " 黄金豆");
                            root.instance.startActivity(intent3);
                        }
                    });
                }
            } else if (event.equals("getlingqujinbi")) {
                // Layout: indices 0 to 3 feed the four jinbi reward setters and 4 to 7 the four
                // jinbi setters, in that order.
                JSONArray p1 = (JSONArray) data.get("1");
                MainActivity.gameData.setJinbiReward1(p1.getString(0));
                MainActivity.gameData.setJinbiReward2(p1.getString(1));
                MainActivity.gameData.setJinbiReward3(p1.getString(2));
                MainActivity.gameData.setJinbiReward4(p1.getString(3));
                MainActivity.gameData.setJinbi1(p1.getString(4));
                MainActivity.gameData.setJinbi2(p1.getString(5));
                MainActivity.gameData.setJinbi3(p1.getString(6));
                MainActivity.gameData.setJinbi4(p1.getString(7));

                root.instance.runOnUiThread(new StatusViewUpdater(HomeFragment.instance));

                // A one-shot timer posts the countdown refresh about 1000 ms after the status view
                // update was queued. Cancelling inside run stops the timer's background thread
                // after that single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        root.instance.runOnUiThread(new RefreshCountdownTask(HeshuiFragment.instance));
                    }
                }, 1000);
            } else if (event.equals("addjinbifromlingqujinbibushu")) {
                JSONArray p1 = (JSONArray) data.get("1");
                Integer newGold = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(newGold);
                String newBushu = p1.getString(1);
                MainActivity.gameData.bushuRewardTimes = newBushu;

                // The tap has already opened the reward page (HomeFragment.addJinbiReward).
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("addjinbifromlingqujinbiheshui")) {
                JSONArray p1 = (JSONArray) data.get("1");
                Integer newGold = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(newGold);
                String newBushu = p1.getString(1);
                MainActivity.gameData.heshuiRewardTimes = newBushu;

                // The tap has already opened the reward page (HeshuiFragment.addGold).
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("heshuidaka")) {
                // Layout: 0 is gold, 1 the total count, then 2 to 9 fill the eight time-slot flags
                // from heshui630 to heshui2100 in order. The ad branch in pingshenstate sets the
                // same flags to "1".
                JSONArray p1 = (JSONArray) data.get("1");
                Integer newGold = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(newGold);
                String totalHeshuiCount = p1.getString(1);
                MainActivity.gameData.heshuiCount = totalHeshuiCount;

                MainActivity.gameData.heshui630 = p1.getString(2);
                MainActivity.gameData.heshui830 = p1.getString(3);
                MainActivity.gameData.heshui1000 = p1.getString(4);
                MainActivity.gameData.heshui1230 = p1.getString(5);
                MainActivity.gameData.heshui1500 = p1.getString(6);
                MainActivity.gameData.heshui1700 = p1.getString(7);
                MainActivity.gameData.heshui1900 = p1.getString(8);
                MainActivity.gameData.heshui2100 = p1.getString(9);

                // The gold reward is shown before refreshActivities, so the reward appears first
                // and the screens are redrawn after it.
                HeshuiFragment.instance.showGoldReward();
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("getheshui800")) {
                JSONArray p1 = (JSONArray) data.get("1");
                Integer newGold = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(newGold);
                String totalHeshuiCount = p1.getString(1);
                MainActivity.gameData.heshuiActivityCount = totalHeshuiCount;
                String t2 = p1.getString(2);
                MainActivity.gameData.heshuiActivityState = t2;

                // The stored count must be a decimal integer for parseInt; otherwise
                // NumberFormatException is thrown after gold, count and state are already written.
                HeshuiFragment.instance.showPlainReward(Integer.parseInt(MainActivity.gameData.heshuiActivityCount));
                AppUtils.getInstance().refreshActivities();
                // refreshActivities runs twice on this thread, before and after the button text
                // refresh is posted; the text refresh itself runs later on the UI thread.
                root.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HeshuiFragment.instance.refreshButtonText();
                    }
                });
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("dabiaosai3000ok")) {
                // The 3000 and 5000 branches each take a single state string at index 0 and pass
                // it through the matching setter.
                JSONArray p1 = (JSONArray) data.get("1");
                String state = p1.getString(0);
                MainActivity.gameData.setDabiaosai3000State(state);
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("dabiaosai5000ok")) {
                JSONArray p1 = (JSONArray) data.get("1");
                String state = p1.getString(0);
                MainActivity.gameData.setDabiaosai5000State(state);
                AppUtils.getInstance().refreshActivities();
            } else if (event.equals("lingqujiangjin3000")) {
                // Layout: 0 is gold, 1 the contest state, 2 the prize state. The 5000 branch below
                // uses the same layout with its own fields.
                JSONArray p1 = (JSONArray) data.get("1");
                Integer newGold = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(newGold);
                String state = p1.getString(1);
                MainActivity.gameData.setDabiaosai3000State(state);
                String prizeState = p1.getString(2);
                MainActivity.gameData.prize3000State = prizeState;

                AppUtils.getInstance().refreshActivities();
                // BossRewardShow receives the tier value 3000 here and 5000 in the next branch,
                // and is posted on the contest page's UI thread.
                dabiaosai.instance.runOnUiThread(new BossRewardShow(dabiaosai.instance, 3000));
            } else if (event.equals("lingqujiangjin5000")) {
                JSONArray p1 = (JSONArray) data.get("1");
                Integer newGold = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(newGold);
                String state = p1.getString(1);
                MainActivity.gameData.setDabiaosai5000State(state);
                String prizeState = p1.getString(2);
                MainActivity.gameData.prize5000State = prizeState;

                AppUtils.getInstance().refreshActivities();
                dabiaosai.instance.runOnUiThread(new BossRewardShow(dabiaosai.instance, 5000));
            } else if (event.equals("getchengyujielong")) {
                chengyujielong.instance.puzzle = new JielongQuestion();

                JSONArray p1 = (JSONArray) data.get("1");
                // Layout: 0..3 row characters, 4..7 column characters, 8 answer, 9..16 options,
                // 17 reward. The answer is later sent as the hint answer for
                // "jielongtishiAD".
                chengyujielong.instance.puzzle.rowChar1 = p1.getString(0);
                chengyujielong.instance.puzzle.rowChar2 = p1.getString(1);
                chengyujielong.instance.puzzle.rowChar3 = p1.getString(2);
                chengyujielong.instance.puzzle.rowChar4 = p1.getString(3);

                chengyujielong.instance.puzzle.columnChar1 = p1.getString(4);
                chengyujielong.instance.puzzle.columnChar2 = p1.getString(5);
                chengyujielong.instance.puzzle.columnChar3 = p1.getString(6);
                chengyujielong.instance.puzzle.columnChar4 = p1.getString(7);
                chengyujielong.instance.puzzle.answer = p1.getString(8);

                chengyujielong.instance.puzzle.option1 = p1.getString(9);
                chengyujielong.instance.puzzle.option2 = p1.getString(10);
                chengyujielong.instance.puzzle.option3 = p1.getString(11);
                chengyujielong.instance.puzzle.option4 = p1.getString(12);
                chengyujielong.instance.puzzle.option5 = p1.getString(13);
                chengyujielong.instance.puzzle.option6 = p1.getString(14);
                chengyujielong.instance.puzzle.option7 = p1.getString(15);
                chengyujielong.instance.puzzle.option8 = p1.getString(16);

                // Unlike the chengyu reward, which is logged as t1/n9, this reward is stored but
                // not written to the stats logger.
                MainActivity.gameData.guessReward = (p1.getString(17));

                MainActivity.statsLogger.updateField("t5", "n1", chengyujielong.instance.puzzle.rowChar1);
                MainActivity.statsLogger.updateField("t5", "n2", chengyujielong.instance.puzzle.rowChar2);
                MainActivity.statsLogger.updateField("t5", "n3", chengyujielong.instance.puzzle.rowChar3);
                MainActivity.statsLogger.updateField("t5", "n4", chengyujielong.instance.puzzle.rowChar4);
                MainActivity.statsLogger.updateField("t5", "n5", chengyujielong.instance.puzzle.columnChar1);
                MainActivity.statsLogger.updateField("t5", "n6", chengyujielong.instance.puzzle.columnChar2);
                MainActivity.statsLogger.updateField("t5", "n7", chengyujielong.instance.puzzle.columnChar3);
                MainActivity.statsLogger.updateField("t5", "n8", chengyujielong.instance.puzzle.columnChar4);
                MainActivity.statsLogger.updateField("t5", "n9", chengyujielong.instance.puzzle.answer);
                MainActivity.statsLogger.updateField("t5", "n10", chengyujielong.instance.puzzle.option1);
                MainActivity.statsLogger.updateField("t5", "n11", chengyujielong.instance.puzzle.option2);
                MainActivity.statsLogger.updateField("t5", "n12", chengyujielong.instance.puzzle.option3);
                MainActivity.statsLogger.updateField("t5", "n13", chengyujielong.instance.puzzle.option4);
                MainActivity.statsLogger.updateField("t5", "n14", chengyujielong.instance.puzzle.option5);
                MainActivity.statsLogger.updateField("t5", "n15", chengyujielong.instance.puzzle.option6);
                MainActivity.statsLogger.updateField("t5", "n16", chengyujielong.instance.puzzle.option7);
                MainActivity.statsLogger.updateField("t5", "n17", chengyujielong.instance.puzzle.option8);

                chengyujielong.instance.refresh(Boolean.valueOf(false));

            } else if (event.equals("pingshenstate")) {
                // Layout: 0 gold, 1 reward amount, 2 success flag, 3 and 4 the two contest states,
                // 5 and 6 review fields, 7 sign-up value, 8 ad tag. Gold is stored and screens
                // refreshed before the other fields are read.
                JSONArray p1 = (JSONArray) data.get("1");
                Integer newGold = Integer.valueOf(p1.getString(0));
                MainActivity.gameData.setGold(newGold);
                AppUtils.getInstance().refreshActivities();

                String rewardAmount = p1.getString(1);
                MainActivity.gameData.bushuSuccess = p1.getString(2);
                MainActivity.gameData.setDabiaosai3000State(p1.getString(3));
                MainActivity.gameData.setDabiaosai5000State(p1.getString(4));
                MainActivity.gameData.reviewDetail = (p1.getString(5));
                MainActivity.gameData.reviewExtra = (p1.getString(6));
                String signUpValue = p1.getString(7);
                String adTag = p1.getString(8);

                // A request with action "shuaxinallinfo" and the user id is uploaded; an event of
                // that same name arriving here is ignored by its empty branch above.
                RequestParams rp = new RequestParams();
                rp.action = "shuaxinallinfo";
                rp.userId = MainActivity.gameData.userId;
                AppUtils.getInstance().uploadData(rp);
                final String message = rewardAmount;
                // close the page that asked for the reward, then show the result
                MainActivity.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String str = message;
                        // Each check compares a page's static instance with
                        // MainActivity.currentActivity by reference, so only the page in front
                        // matches, and the first match in this order wins.
                        if (zajindanjiangli.instance != null && MainActivity.currentActivity == zajindanjiangli.instance) {
                            StringBuilder sb = new StringBuilder();
                            // The three game reward pages and the correct-answer page pass the
                            // amount through scaleAmount with 3, and the result replaces str for
                            // the popup shown at the end.
                            str = QuoteBuilder.scaleAmount(str, 3, sb, "");
                            zajindanjiangli.instance.restoreMainPage();
                        } else if (yaoqianshujiangli.instance != null && MainActivity.currentActivity == yaoqianshujiangli.instance) {
                            StringBuilder sb = new StringBuilder();
                            str = QuoteBuilder.scaleAmount(str, 3, sb, "");
                            yaoqianshujiangli.instance.dismiss();
                        } else if (zhuanpanjiangli.instance != null && MainActivity.currentActivity == zhuanpanjiangli.instance) {
                            StringBuilder sb = new StringBuilder();
                            str = QuoteBuilder.scaleAmount(str, 3, sb, "");
                            zhuanpanjiangli.instance.closeDialog();
                        } else if (chengyuzhengque.instance != null && MainActivity.currentActivity == chengyuzhengque.instance) {
                            StringBuilder sb = new StringBuilder();
                            str = QuoteBuilder.scaleAmount(str, 3, sb, "");
                            chengyuzhengque.instance.close();
                        } else if (denglujiangli.instance != null && MainActivity.currentActivity == denglujiangli.instance) {

                            // The login reward page and the step reward page pass the amount on
                            // unchanged.
                            denglujiangli.instance.dismissPage();
                        } else if (chengyushibai.instance != null && MainActivity.currentActivity == chengyushibai.instance) {
                            // The failed-answer page opens the hint video page with the answer
                            // split into its first four characters; an answer shorter than four
                            // characters throws StringIndexOutOfBoundsException on the UI thread.
                            Intent intent = new Intent(chengyu.instance, chengyukanshipin.class);
                            intent.putExtra("daan1", chengyu.instance.question.answer.substring(0, 1));
                            intent.putExtra("daan2", chengyu.instance.question.answer.substring(1, 2));
                            intent.putExtra("daan3", chengyu.instance.question.answer.substring(2, 3));
                            intent.putExtra("daan4", chengyu.instance.question.answer.substring(3, 4));
                            chengyu.instance.startActivity(intent);
                        } else if (lingjinbijiangli.instance != null && MainActivity.currentActivity == lingjinbijiangli.instance) {
                            StringBuilder sb = new StringBuilder();
                            // This page passes 2 where the game reward pages pass 3.
                            str = QuoteBuilder.scaleAmount(str, 2, sb, "");
                            lingjinbijiangli.instance.closeReward();
                        } else if (jianglijieguobushu.instance != null && MainActivity.currentActivity == jianglijieguobushu.instance) {
                            // This page closes and refreshes screens, then still gets the generic
                            // reward popup below, since it is not among the excluded pages.
                            jianglijieguobushu.instance.closePage();
                            AppUtils.getInstance().refreshActivities();
                        } else if (dabiaosai.instance != null && MainActivity.currentActivity == dabiaosai.instance) {
                            // The sign-up value from index 7 must parse as an integer, or parseInt
                            // throws on the UI thread.
                            dabiaosai.instance.onSignUpSuccess(Integer.parseInt(signUpValue));
                        } else {
                            // When none of those pages is in front, the ad tag decides the result.
                            // A make-up tag marks its time slot as "1" and shows the fixed 50
                            // reward. The two jielong tags post their own page and return. Any
                            // other tag falls through to the generic popup with the unscaled
                            // amount.
                            boolean heshuiBuka = true;
                            if (adTag.equals("heshuibukaAD630")) {
                                MainActivity.gameData.heshui630 = "1";
                            } else if (adTag.equals("heshuibukaAD830")) {
                                MainActivity.gameData.heshui830 = "1";
                            } else if (adTag.equals("heshuibukaAD1000")) {
                                MainActivity.gameData.heshui1000 = "1";
                            } else if (adTag.equals("heshuibukaAD1230")) {
                                MainActivity.gameData.heshui1230 = "1";
                            } else if (adTag.equals("heshuibukaAD1500")) {
                                MainActivity.gameData.heshui1500 = "1";
                            } else if (adTag.equals("heshuibukaAD1700")) {
                                MainActivity.gameData.heshui1700 = "1";
                            } else if (adTag.equals("heshuibukaAD1900")) {
                                MainActivity.gameData.heshui1900 = "1";
                            } else if (adTag.equals("heshuibukaAD2100")) {
                                MainActivity.gameData.heshui2100 = "1";
                            } else if (adTag.equals("jielongtishiAD")) {
                                // Returning here skips the generic popup; the hint page receives
                                // the whole stored jielong answer.
                                chengyujielong.instance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(chengyujielong.instance, jielongkanshipin.class);
                                        intent.putExtra("daan", chengyujielong.instance.puzzle.answer);
                                        chengyujielong.instance.startActivity(intent);
                                    }
                                });
                                return;
                            } else if (adTag.equals("chengyujielongAD")) {
                                // This reward popup carries "frompage" so the result page can tell
                                // it came from this ad, and it returns early to avoid showing a
                                // second popup.
                                StringBuilder sb = new StringBuilder();
                                str = QuoteBuilder.scaleAmount(str, 3, sb, "");
                                final String str2 = str;
                                chengyujielong.instance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent9 = new Intent(chengyujielong.instance, jianglijieguo.class);
                                        intent9.putExtra("info", "+" + str2 + " 黄金豆");
                                        intent9.putExtra("frompage", "chengyujielongAD");
                                        chengyujielong.instance.startActivity(intent9);
                                    }
                                });
                                return;
                            } else {
                                heshuiBuka = false;
                            }
                            // Example: tag "heshuibukaAD830" with no reward page in front sets
                            // heshui830 to "1", calls showAdReward(50), refreshes screens, and
                            // shows no popup, because the check below excludes make-up tags.
                            if (heshuiBuka) {
                                HeshuiFragment.instance.showAdReward(50);
                                AppUtils.getInstance().refreshActivities();
                            }
                        }
                        // The generic popup is skipped for the failed-answer and contest pages,
                        // for any tag containing "heshuibuka", and for the two jielong tags. The
                        // jielong checks still matter when an earlier page matched, since only the
                        // fallback path returns early for them.
                        if (MainActivity.currentActivity != chengyushibai.instance && MainActivity.currentActivity != dabiaosai.instance && !adTag.contains("heshuibuka") && !adTag.equals("jielongtishiAD") && !adTag.equals("chengyujielongAD")) {
                            Intent intent = new Intent(MainActivity.currentActivity, jianglijieguo.class);
                            intent.putExtra("info", "+" + str + " 黄金豆");
                            MainActivity.currentActivity.startActivity(intent);
                        }
                    }
                });
            }
        } catch (Throwable thrown) {
            // Every throwable from the branches, including checked JSONException, is rethrown as
            // is rather than wrapped, so callers see the original type and stack.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable be thrown without a throws clause. The
        // RuntimeException return type lets the caller write "throw sneakyThrow(x)", yet the
        // method never returns normally.
        throw (T) thrown;
    }
}
