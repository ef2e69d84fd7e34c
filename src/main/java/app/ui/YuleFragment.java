/*
 * Builds and drives the entertainment tab. onCreateView inflates the layout and stores the view,
 * this fragment and root.instance in static fields. It looks up the views, registers this fragment
 * as click listener on the entry views, and shows the normal or review block depending on
 * MainActivity.reviewConfig.mode. onClick switches on the clicked view's id: most entries start a
 * game or page activity, the share entry sends a WeChat webpage message, and the seven sign-in day
 * entries start the ad page and then call rewardTenGold. onClick uses the static activity set in
 * onCreateView, so the view must be created first.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.net.AppUtils;
import app.flow.ToggleState;
import app.widget.refresh.RefreshHeader;

import com.bakul.fhsj.R;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.chengyu;
import com.zennolia.bzdd.chengyujielong;
import com.zennolia.bzdd.dabiaosai;
import com.zennolia.bzdd.duihuanxianjin;
import com.zennolia.bzdd.guanggaopage;
import com.zennolia.bzdd.jianglijieguo;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.xinrenbikan;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zhuanpan;

import java.io.ByteArrayOutputStream;

public class YuleFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so it holds the most recently inflated view across all instances of this fragment;
     * onCreateView overwrites it on each call.
     */
    public static View rootView;
    /**
     * Set to root.instance in onCreateView; each onClick branch that starts an activity
     * dereferences it, so it is null until a view has been created.
     */
    public static Activity activity;

    public TextView pointsTipText;
    public TextView todayText;
    /**
     * Seven day images, assigned in onCreateView; in review mode only day7Image gets a different
     * drawable there.
     */
    public ImageView day1Image;
    public ImageView day2Image;
    public ImageView day3Image;
    public ImageView day4Image;
    public ImageView day5Image;
    public ImageView day6Image;
    public ImageView day7Image;
    public RelativeLayout day1TipLayout;

    /**
     * Counter and description labels for the share and welfare video entries, looked up in
     * onCreateView and not written to in this class.
     */
    public TextView shareCountText;
    public LinearLayout fenxiangweixin;
    public LinearLayout fulishipin;
    public TextView videoCountText;
    public TextView welfareVideoDesc;
    public TextView shareDescText;

    public LinearLayout chengyujielong;
    /**
     * shangyong and shenhe are alternative blocks: exactly one is made visible in onCreateView
     * according to the review mode, and neither gets a click listener.
     */
    public LinearLayout shangyong;
    public LinearLayout shenhe;
    public LinearLayout xinrenbikan;
    public LinearLayout xinrenbikan2;
    public LinearLayout zouluzhengbasai;
    public SpringView springview;
    public LinearLayout tiaozhengweizhi;

    public ImageView gochengyu;
    public ImageView gozajindan;
    public ImageView goyaoqianshu;

    /**
     * Sign-in day entries; onClick maps each to a different "jinbi" extra, but onCreateView leaves
     * them non-clickable.
     */
    public LinearLayout signDay1Layout;
    public LinearLayout signDay2Layout;
    public LinearLayout signDay3Layout;
    public LinearLayout signDay4Layout;
    public LinearLayout signDay5Layout;
    public LinearLayout signDay6Layout;
    public LinearLayout signDay7Layout;

    /**
     * Gold, gold-under-review and balance labels, looked up in onCreateView and not written to in
     * this class.
     */
    public TextView goldReviewText;
    public TextView goldText;
    public TextView balanceText;

    public LinearLayout chengyu;
    public LinearLayout yaoqianshu;
    public LinearLayout zhuanpan;
    public LinearLayout zajindan;
    public TextView duihuanxianjin;



    public YuleFragment() {
        // Required empty public constructor
    }



    /**
     * Only ids listed in the switch do anything; any other view falls through to default and is
     * ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        Intent intent = null;//创建Intent对象
        switch (v.getId()) {
            // The two newcomer entries share one branch and open the same activity.
            case R.id.xinrenbikan_info_yulefragment:
            case R.id.xinrenbikan2_info_yulefragment:
                intent = new Intent(activity, xinrenbikan.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.chengyujielong_info_yulefragment:
                intent = new Intent(activity, chengyujielong.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.zouluzhengbasai_info_yulefragment:
                intent = new Intent(activity, dabiaosai.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.fulishipin_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);//创建Intent对象
                // Both extras are strings, so the gold amount "100" reaches guanggaopage as text
                // rather than as a number.
                intent.putExtra("info", "fulishipin");
                intent.putExtra("jinbi","100");
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.fenxiangweixin_info_yulefragment:
                // The flag is raised before the request is sent, so it stays TRUE even if the
                // split below throws.
                MainActivity.shareState.shareinghaoyou = Boolean.TRUE;
                // shareInfo must have at least three "@"-separated parts in url@title@desc order,
                // or elements[2] throws; extra parts are ignored. For example "u@t@d@x" gives url
                // "u", title "t" and desc "d".
                String[] elements=(MainActivity.gameData.shareInfo).split("@");
                String url=elements[0];
                String title=elements[1];
                String desc=elements[2];

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;  //标题
                msg.description = desc; //描述

                // The thumbnail comes from a bundled drawable, not from the shared page.
                Bitmap bmp = BitmapFactory.decodeResource(root.instance.getResources(), R.drawable.xiaoicon4);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes the bitmap as JPEG at quality 100 into the in-memory stream; the bytes
                // are copied out before the bitmap is released.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);


                // Recycling frees the bitmap's pixels, so bmp must not be used after this line;
                // thumbData is taken from the stream, not the bitmap.
                bmp.recycle();
                byte[] thumbData = baos.toByteArray();
                try {
                    // Closing a ByteArrayOutputStream has no effect, and the catch only prints the
                    // trace, so the share continues either way.
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                msg.thumbData = thumbData;


                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string is a fixed label, so every share request carries the same
                // one.
                req.transaction = "webpage";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;  //发送到微信好友
                // AppUtils.api is a static that must already be set before this line, because it
                // is dereferenced without a check.
                AppUtils.api.sendReq(req);


                break;
            case R.id.chengyu_info_yulefragment:
                intent = new Intent(activity, chengyu.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.yaoqianshu_info_yulefragment:
                intent = new Intent(activity, yaoqianshu.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.zajindan_info_yulefragment:
                intent = new Intent(activity, zajindan.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.zhuanpan_info_yulefragment:
                intent = new Intent(activity, zhuanpan.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            // All seven day branches pass "qiandao_110" as info and differ only in the "jinbi"
            // string: 19, 59, 99, 149, 199, 249, 299 for days 1 to 7.
            case R.id.day1qiandao_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);
                intent.putExtra("info", "qiandao_110");
                intent.putExtra("jinbi","19");
                activity.startActivity(intent);
                // startActivity returns before the ad page is shown, so the 10 gold are added
                // right after the launch, whatever happens on the ad page.
                rewardTenGold();
                break;
            case R.id.day2qiandao_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);
                intent.putExtra("info", "qiandao_110");
                intent.putExtra("jinbi","59");
                activity.startActivity(intent);
                rewardTenGold();
                break;
            case R.id.day3qiandao_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);
                intent.putExtra("info", "qiandao_110");
                intent.putExtra("jinbi","99");
                activity.startActivity(intent);
                rewardTenGold();
                break;
            case R.id.day4qiandao_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);
                intent.putExtra("info", "qiandao_110");
                intent.putExtra("jinbi","149");
                activity.startActivity(intent);
                rewardTenGold();
                break;
            case R.id.day5qiandao_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);
                intent.putExtra("info", "qiandao_110");
                intent.putExtra("jinbi","199");
                activity.startActivity(intent);
                rewardTenGold();
                break;
            case R.id.day6qiandao_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);
                intent.putExtra("info", "qiandao_110");
                intent.putExtra("jinbi","249");
                activity.startActivity(intent);
                rewardTenGold();
                break;
            case R.id.day7qiandao_info_yulefragment:
                intent = new Intent(activity, guanggaopage.class);
                intent.putExtra("info", "qiandao_110");
                intent.putExtra("jinbi","299");
                activity.startActivity(intent);
                rewardTenGold();
                break;


            // The three "go" images reuse the destinations of the chengyu, zajindan and yaoqianshu
            // entries above.
            case R.id.gochengyu_info_yulefragment:
                intent = new Intent(activity, chengyu.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.gozajindan_info_yulefragment:
                intent = new Intent(activity, zajindan.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;
            case R.id.goyaoqianshu_info_yulefragment:
                intent = new Intent(activity, yaoqianshu.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;

            case R.id.duihuanxianjin_yuleFragment:
                intent = new Intent(activity, duihuanxianjin.class);//创建Intent对象
                activity.startActivity(intent);//启动Intent跳转界面
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.yulefragment, null);
        // Set before any listener can fire, so code reaching YuleFragment.instance sees the
        // fragment whose view was created last.
        instance = this;
        // Must come before the status bar call below and before any click, since both dereference
        // activity.
        activity = root.instance;
        //状态栏字体设为深色
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // only makes sure the toggle state instance exists
        ToggleState.getInstance();

        xinrenbikan = (LinearLayout) rootView.findViewById(R.id.xinrenbikan_info_yulefragment);
        xinrenbikan.setOnClickListener(this);
        xinrenbikan2 = (LinearLayout) rootView.findViewById(R.id.xinrenbikan2_info_yulefragment);
        xinrenbikan2.setOnClickListener(this);
        shangyong = (LinearLayout) rootView.findViewById(R.id.shangyong_info_yulefragment);
        // Looked up only for the review mode switch at the end of this method, so no listener is
        // set.
        shenhe = (LinearLayout) rootView.findViewById(R.id.shenhe_info_yulefragment);
        chengyujielong = (LinearLayout) rootView.findViewById(R.id.chengyujielong_info_yulefragment);
        chengyujielong.setOnClickListener(this);
        zouluzhengbasai = (LinearLayout) rootView.findViewById(R.id.zouluzhengbasai_info_yulefragment);
        zouluzhengbasai.setOnClickListener(this);
        videoCountText = (TextView) rootView.findViewById(R.id.shipincishu_info_yulefragment);
        fulishipin = (LinearLayout) rootView.findViewById(R.id.fulishipin_info_yulefragment);
        fulishipin.setOnClickListener(this);
        shareCountText = (TextView) rootView.findViewById(R.id.fenxiangcishu_info_yulefragment);
        fenxiangweixin = (LinearLayout) rootView.findViewById(R.id.fenxiangweixin_info_yulefragment);
        fenxiangweixin.setOnClickListener(this);
        gochengyu = (ImageView) rootView.findViewById(R.id.gochengyu_info_yulefragment);
        gochengyu.setOnClickListener(this);
        gozajindan = (ImageView) rootView.findViewById(R.id.gozajindan_info_yulefragment);
        gozajindan.setOnClickListener(this);
        goyaoqianshu = (ImageView) rootView.findViewById(R.id.goyaoqianshu_info_yulefragment);
        goyaoqianshu.setOnClickListener(this);
        pointsTipText = (TextView) rootView.findViewById(R.id.fenshutishi_info_yulefragment);
        todayText = (TextView) rootView.findViewById(R.id.daynow_info_yulefragment);
        day1Image = (ImageView) rootView.findViewById(R.id.day1_info_yulefragment);
        day2Image = (ImageView) rootView.findViewById(R.id.day2_info_yulefragment);
        day3Image = (ImageView) rootView.findViewById(R.id.day3_info_yulefragment);
        day4Image = (ImageView) rootView.findViewById(R.id.day4_info_yulefragment);
        day5Image = (ImageView) rootView.findViewById(R.id.day5_info_yulefragment);
        day6Image = (ImageView) rootView.findViewById(R.id.day6_info_yulefragment);
        day7Image = (ImageView) rootView.findViewById(R.id.day7_info_yulefragment);
        day1TipLayout = (RelativeLayout) rootView.findViewById(R.id.day1tishi_info_yulefragment);
        goldText = (TextView) rootView.findViewById(R.id.jinbi_info_yulefragment);
        goldReviewText = (TextView) rootView.findViewById(R.id.jinbishenhe_info_yulefragment);
        balanceText = (TextView) rootView.findViewById(R.id.yuer_info_yulefragment);

        zajindan = (LinearLayout) rootView.findViewById(R.id.zajindan_info_yulefragment);
        zajindan.setOnClickListener(this);
        yaoqianshu = (LinearLayout) rootView.findViewById(R.id.yaoqianshu_info_yulefragment);
        yaoqianshu.setOnClickListener(this);
        zhuanpan = (LinearLayout) rootView.findViewById(R.id.zhuanpan_info_yulefragment);
        zhuanpan.setOnClickListener(this);

        // This entry is a TextView, unlike the LinearLayout entries around it, but it goes through
        // the same onClick dispatch.
        duihuanxianjin = (TextView) rootView.findViewById(R.id.duihuanxianjin_yuleFragment);
        duihuanxianjin.setOnClickListener(this);

        signDay1Layout = (LinearLayout) rootView.findViewById(R.id.day1qiandao_info_yulefragment);
        signDay1Layout.setOnClickListener(this);
        signDay2Layout = (LinearLayout) rootView.findViewById(R.id.day2qiandao_info_yulefragment);
        signDay2Layout.setOnClickListener(this);
        signDay3Layout = (LinearLayout) rootView.findViewById(R.id.day3qiandao_info_yulefragment);
        signDay3Layout.setOnClickListener(this);
        signDay4Layout = (LinearLayout) rootView.findViewById(R.id.day4qiandao_info_yulefragment);
        signDay4Layout.setOnClickListener(this);
        signDay5Layout = (LinearLayout) rootView.findViewById(R.id.day5qiandao_info_yulefragment);
        signDay5Layout.setOnClickListener(this);
        signDay6Layout = (LinearLayout) rootView.findViewById(R.id.day6qiandao_info_yulefragment);
        signDay6Layout.setOnClickListener(this);
        signDay7Layout = (LinearLayout) rootView.findViewById(R.id.day7qiandao_info_yulefragment);
        signDay7Layout.setOnClickListener(this);
        chengyu = (LinearLayout) rootView.findViewById(R.id.chengyu_info_yulefragment);
        chengyu.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so these calls must follow the listener
        // registration; moving them earlier would leave the day entries tappable.
        signDay1Layout.setClickable(false);
        signDay2Layout.setClickable(false);
        signDay3Layout.setClickable(false);
        signDay4Layout.setClickable(false);
        signDay5Layout.setClickable(false);
        signDay6Layout.setClickable(false);
        signDay7Layout.setClickable(false);

        welfareVideoDesc =(TextView) rootView.findViewById(R.id.fulishipinmiaoshu_info_yulefragment);
        shareDescText =(TextView) rootView.findViewById(R.id.fenxiangmiaoshu_info_yulefragment);


        springview = (SpringView) rootView.findViewById(R.id.springview_yulefragment);
        // FOLLOW makes the header scroll with the content; with the footer disabled and header
        // enabled below, only pull-down refresh is possible, handled by RefreshListener bound to
        // this fragment.
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new RefreshListener(this));
        springview.setHeader(new RefreshHeader(activity));
        springview.setEnableFooter(false);
        springview.setEnableHeader(true);


        tiaozhengweizhi = (LinearLayout) rootView.findViewById(R.id.tiaozhengweizhi_yulefragment);
        // Width matches the parent and height wraps content; these params replace whatever the
        // layout file gave this view.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 顶部留出状态栏高度
        linearParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(root.instance), 0, 0);
        tiaozhengweizhi.setLayoutParams(linearParams); //使设置好的布局参数应用到控件


        // Only the exact string "0" selects normal mode; null, "1" or any other value falls into
        // the review branch.
        String mode = MainActivity.reviewConfig.mode;
        if (mode != null && mode.equals("0")) {//普通模式

            shangyong.setVisibility(View.VISIBLE);
            shenhe.setVisibility(View.GONE);

        } else {//审核模式

            shangyong.setVisibility(View.GONE);
            shenhe.setVisibility(View.VISIBLE);
            // In review mode the seventh day image is also swapped for the gift drawable, while
            // the other six keep the layout's images.
            day7Image.setImageResource(R.drawable.liwu);
        }

        // The same view is kept in the static rootView, so later calls see this one until the next
        // inflation.
        return rootView;
    }

    /**
     * Static reference to the fragment whose onCreateView ran last; it is null before any view has
     * been created.
     */
    public static YuleFragment instance;


    /**
     * Adds 10 to gold and sets signDays from t6's value: "0" becomes "1", and any other value is
     * copied as is, for example "3" stays "3". queryRecords("t6") must return at least one item
     * with a non-null value, otherwise get(0) or equals throws.
     */
    public void rewardTenGold() {
        // Read and write go through separate steps with no lock, so two rewards at once could lose
        // one of the +10 updates.
        MainActivity.gameData.setGold(MainActivity.gameData.gold + 10);
        // The "t6" record is queried twice, once for the check and again in the else branch,
        // instead of the first result being reused.
        if (MainActivity.default_manager.queryRecords("t6").get(0).value.equals("0")) {
            MainActivity.gameData.setSignDays("1");
        } else {
            MainActivity.gameData.setSignDays(MainActivity.default_manager.queryRecords("t6").get(0).value);
        }
        // Resets the shared page index to 0 before the reward result page opens.
        MainActivity.gameData.pageIndex = 0;
        // onClick calls this on the UI thread, where runOnUiThread runs the task at once rather
        // than queueing it.
        root.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(root.instance, jianglijieguo.class);//创建Intent对象
                // The amount shown is the fixed "+10", matching the hard-coded increment above
                // rather than gameData.rewardAmount; "frompage" tells the result page it came from
                // sign-in.
                intent.putExtra("info", "+10 黄金豆");
                intent.putExtra("frompage","qiandao_110");
                root.instance.startActivity(intent);//启动Intent跳转界面
            }
        });

        // Runs after the result activity has been requested, so the refresh sees the updated gold
        // and sign-in days.
        AppUtils.getInstance().refreshActivities();
    }
}
