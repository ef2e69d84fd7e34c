/*
 * Dismisses the reward page currently in front, then starts the jianglijieguo result page.
 * MainActivity.currentActivity is checked against each page's static instance in order, and the
 * first equal one chooses the action. The amount text for five of them is QuoteBuilder.scaleAmount
 * applied to "0". No result page follows when chengyushibai or dabiaosai is current. When nothing
 * matches, the result page opens anyway with "+0 黄金豆". The constructor's ad page is unused.
 */
package app.ui;

import android.content.Intent;

import app.net.AppUtils;
import app.util.QuoteBuilder;

import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.chengyu;
import com.zennolia.bzdd.chengyukanshipin;
import com.zennolia.bzdd.chengyushibai;
import com.zennolia.bzdd.chengyuzhengque;
import com.zennolia.bzdd.dabiaosai;
import com.zennolia.bzdd.denglujiangli;
import com.zennolia.bzdd.guanggaopage;
import com.zennolia.bzdd.jianglijieguo;
import com.zennolia.bzdd.jianglijieguobushu;
import com.zennolia.bzdd.lingjinbijiangli;
import com.zennolia.bzdd.yaoqianshujiangli;
import com.zennolia.bzdd.zajindanjiangli;
import com.zennolia.bzdd.zhuanpanjiangli;

public class RewardCollect5000Task implements Runnable {
    public RewardCollect5000Task(guanggaopage adPage) {
    }
    @Override
    public void run() {
        String amountText = "0";
        // The null check keeps a null currentActivity from equalling a page instance that is also
        // null; each following branch carries the same check.
        if (zajindanjiangli.instance != null && MainActivity.currentActivity == zajindanjiangli.instance) {
            amountText = QuoteBuilder.scaleAmount("0",3, new StringBuilder(), "");
            zajindanjiangli.instance.restoreMainPage();
        } else if (yaoqianshujiangli.instance != null && MainActivity.currentActivity == yaoqianshujiangli.instance) {
            amountText = QuoteBuilder.scaleAmount("0",3, new StringBuilder(), "");
            yaoqianshujiangli.instance.dismiss();
        } else if (zhuanpanjiangli.instance != null && MainActivity.currentActivity == zhuanpanjiangli.instance) {
            amountText = QuoteBuilder.scaleAmount("0",3, new StringBuilder(), "");
            zhuanpanjiangli.instance.closeDialog();
        } else if (chengyuzhengque.instance != null && MainActivity.currentActivity == chengyuzhengque.instance) {
            amountText = QuoteBuilder.scaleAmount("0",3, new StringBuilder(), "");
            chengyuzhengque.instance.close();
        } else if (denglujiangli.instance != null && MainActivity.currentActivity == denglujiangli.instance) {
            denglujiangli.instance.dismissPage();
        } else if (chengyushibai.instance != null && MainActivity.currentActivity == chengyushibai.instance) {
            // Launches chengyukanshipin from chengyu.instance with answer characters one to four
            // as daan1 to daan4. Fewer than four characters make substring throw
            // StringIndexOutOfBoundsException.
            Intent newIntent = new Intent(chengyu.instance, chengyukanshipin.class);
            newIntent.putExtra("daan1", chengyu.instance.question.answer.substring(0, 1));
            newIntent.putExtra("daan2", chengyu.instance.question.answer.substring(1, 2));
            newIntent.putExtra("daan3", chengyu.instance.question.answer.substring(2, 3));
            newIntent.putExtra("daan4", chengyu.instance.question.answer.substring(3, 4));
            chengyu.instance.startActivity(newIntent);
        } else if (lingjinbijiangli.instance != null && MainActivity.currentActivity == lingjinbijiangli.instance) {
            // Only this branch gives scaleAmount 2; the four above give 3.
            amountText = QuoteBuilder.scaleAmount("0",2, new StringBuilder(), "");
            lingjinbijiangli.instance.closeReward();
        } else if (jianglijieguobushu.instance != null && MainActivity.currentActivity == jianglijieguobushu.instance) {
            jianglijieguobushu.instance.closePage();
            // This branch leaves amountText at its default, so the result page shows it unchanged.
            AppUtils.getInstance().refreshActivities();
        } else if (dabiaosai.instance != null && MainActivity.currentActivity == dabiaosai.instance) {
            // Only dabiaosai receives the 5000 amount. The text in amountText is left unchanged.
            dabiaosai.instance.onSignUpSuccess(5000);
        }

        // The two excluded pages took their own next step above. A null currentActivity with a
        // null chengyushibai.instance makes this test false, so nothing is started.
        if (MainActivity.currentActivity != chengyushibai.instance && MainActivity.currentActivity != dabiaosai.instance) {
            Intent intent = new Intent(MainActivity.currentActivity, jianglijieguo.class);
            // The text is "+" + amountText + " 黄金豆"; e.g. the denglujiangli branch keeps "0"
            // and shows "+0 黄金豆".
            intent.putExtra("info", "+" + amountText + " 黄金豆");
            // Starts from the current page, whether or not a branch above matched it.
            MainActivity.currentActivity.startActivity(intent);
        }
    }
}
