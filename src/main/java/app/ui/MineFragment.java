/*
 * Builds the user's "mine" tab. onCreateView inflates the layout and binds the rank, balance and
 * withdraw views. It then fills the shared MainActivity.userData from row 0 of the local tables t1
 * and t6, using fixed defaults wherever a column holds "0". It also sends a login request through
 * AppUtils, writes account fields back to t1, runs several refresh tasks on the UI thread, and
 * schedules InitTimerTask one second later. onClick has a case for each view registered here as a
 * click target: legal and contact pages, a chain of mini-game launches, notice dialogs, copying
 * the user ID, and withdrawal. The six amount buttons and the withdraw button share
 * selectedWithdrawAmount, and calling disableWithdrawButtons then enableWithdrawButtons restores
 * their unselected look before each new choice.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.flow.ToggleState;
import app.net.AppUtils;
import app.net.RequestParams;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.chengyu;
import com.zennolia.bzdd.chengyujielong;
import com.zennolia.bzdd.denglujiangli;
import com.zennolia.bzdd.fuwuxieyi;
import com.zennolia.bzdd.lianxiwomen;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.tixianshuoming;
import com.zennolia.bzdd.tixiantishi;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.yinsizhengce;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zhuanpan;

import java.util.Random;
import java.util.Timer;

/**
 * The static fields instance, hostActivity and rootView are assigned in onCreateView, and other
 * code reaches this fragment through them. Until the first onCreateView they hold null, and each
 * later onCreateView overwrites them.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener
{
    public static MineFragment instance;
    /**
     * This is root.instance, not getActivity(). Every Intent, toast and runOnUiThread in this
     * class goes through it.
     */
    public static Activity hostActivity;
    /**
     * Holds the most recently inflated layout. The lookups in onCreateView go through this static
     * field rather than the local view variable.
     */
    public static View rootView;

    /**
     * An extra rank slot, bound next to slots 1 to 10. This class finds these views but never
     * writes text or images into them.
     */
    public TextView nametop999_wodefragment;//排行榜用户昵称
    public TextView jinbitop999_wodefragment;//排行榜用户金币
    public ImageView touxiangtop999_wodefragment;//排行榜用户头像

    //排行榜前10名的IU和文本描述
    public TextView nametop1_wodefragment;//排行榜用户昵称
    public TextView jinbitop1_wodefragment;//排行榜用户金币
    public ImageView touxiangtop1_wodefragment;//排行榜用户头像

    public TextView nametop2_wodefragment;//排行榜用户昵称
    public TextView jinbitop2_wodefragment;//排行榜用户金币
    public ImageView touxiangtop2_wodefragment;//排行榜用户头像

    public TextView nametop3_wodefragment;//排行榜用户昵称
    public TextView jinbitop3_wodefragment;//排行榜用户金币
    public ImageView touxiangtop3_wodefragment;//排行榜用户头像

    public TextView nametop4_wodefragment;//排行榜用户昵称
    public TextView jinbitop4_wodefragment;//排行榜用户金币
    public ImageView touxiangtop4_wodefragment;//排行榜用户头像

    public TextView nametop5_wodefragment;//排行榜用户昵称
    public TextView jinbitop5_wodefragment;//排行榜用户金币
    public ImageView touxiangtop5_wodefragment;//排行榜用户头像

    public TextView nametop6_wodefragment;//排行榜用户昵称
    public TextView jinbitop6_wodefragment;//排行榜用户金币
    public ImageView touxiangtop6_wodefragment;//排行榜用户头像

    public TextView nametop7_wodefragment;//排行榜用户昵称
    public TextView jinbitop7_wodefragment;//排行榜用户金币
    public ImageView touxiangtop7_wodefragment;//排行榜用户头像

    public TextView nametop8_wodefragment;//排行榜用户昵称
    public TextView jinbitop8_wodefragment;//排行榜用户金币
    public ImageView touxiangtop8_wodefragment;//排行榜用户头像

    public TextView nametop9_wodefragment;//排行榜用户昵称
    public TextView jinbitop9_wodefragment;//排行榜用户金币
    public ImageView touxiangtop9_wodefragment;//排行榜用户头像

    public TextView nametop10_wodefragment;//排行榜用户昵称
    public TextView jinbitop10_wodefragment;//排行榜用户金币
    public ImageView touxiangtop10_wodefragment;//排行榜用户头像

    /**
     * In onCreateView this layout gets a top margin equal to the status-bar height.
     */
    public LinearLayout tiaozhengweizhi_wodefragment;
    public TextView tixianshuoming_wodefragment;
    public LinearLayout lianxiwomen_wodegragment;
    /**
     * Set unclickable while a withdraw click is handled. The insufficient-balance, zero-amount and
     * above-1 paths make it clickable again; the request paths leave it as it is.
     */
    public TextView withdrawButton;
    /**
     * The amount buttons map to values as follows: tixian_30 gives 0.3, tixian_2 gives 0.5,
     * tixian_3 gives 1, tixian_4 gives 10, tixian_5 gives 50, and tixian_6 gives 100. onClick
     * stores the chosen value in selectedWithdrawAmount.
     */
    public TextView tixian_30;
    public TextView tixian_2;
    public TextView tixian_3;
    public TextView tixian_4;
    public TextView tixian_5;
    public TextView tixian_6;
    public TextView name_wodefragment;
    public TextView uid_wodefragment;
    public TextView yuer_wodefragment;
    public ImageView touxiang_wodefragment;
    /**
     * Bound to the weixindenglu id. A click only opens a notice dialog.
     */
    public LinearLayout bindWechatLoginLayout;
    public TextView weixinzhifu_wodefragment;
    public TextView quzuanqian_wodefragment;
    /**
     * A value of 0 means no amount has been chosen. The other values are 0.3, 0.5, 1, 10, 50 and
     * 100, set by the amount buttons. Only 0.3, 0.5 and 1 lead to a request.
     */
    public Float selectedWithdrawAmount;
    public LinearLayout contentadtuwen1_wodefragment;
    public TextView fuwuxieyi_wodefragment;
    public TextView yinsizhengce_wodefragment;
    public LinearLayout yinsizhengcewode_wodegragment;
    public LinearLayout fuwuxieyiwode_wodegragment;
    public TextView dashang_wodefragment;
    /**
     * Visible unless the audit mode is exactly "0".
     */
    public LinearLayout pingshenmianban_wodefragment;
    /**
     * Visible only when the audit mode is exactly "0". This is the reverse of pingshenmianban.
     */
    public RelativeLayout tixiancontent_wodefragment;
    public LinearLayout bangdingweixin_wodefragment;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout_ attributes on the layout's root
        // element are not applied here. The fragment container attaches the returned view.
        final View view = inflater.inflate(R.layout.wodefragment, null);
        // Stored before the findViewById calls below, because those calls read the static
        // rootView.
        MineFragment.rootView = view;

        this.nametop999_wodefragment = rootView.findViewById(R.id.nametop999_wodefragment);//排行榜用户昵称
        this.jinbitop999_wodefragment = rootView.findViewById(R.id.jinbitop999_wodefragment);//排行榜用户金币
        this.touxiangtop999_wodefragment = rootView.findViewById(R.id.touxiangtop999_wodefragment);//排行榜用户头像

        this.nametop1_wodefragment = rootView.findViewById(R.id.nametop1_wodefragment);//排行榜用户昵称
        this.jinbitop1_wodefragment = rootView.findViewById(R.id.jinbitop1_wodefragment);//排行榜用户金币
        this.touxiangtop1_wodefragment = rootView.findViewById(R.id.touxiangtop1_wodefragment);//排行榜用户头像

        this.nametop2_wodefragment = rootView.findViewById(R.id.nametop2_wodefragment);//排行榜用户昵称
        this.jinbitop2_wodefragment = rootView.findViewById(R.id.jinbitop2_wodefragment);//排行榜用户金币
        this.touxiangtop2_wodefragment = rootView.findViewById(R.id.touxiangtop2_wodefragment);//排行榜用户头像

        this.nametop3_wodefragment = rootView.findViewById(R.id.nametop3_wodefragment);//排行榜用户昵称
        this.jinbitop3_wodefragment = rootView.findViewById(R.id.jinbitop3_wodefragment);//排行榜用户金币
        this.touxiangtop3_wodefragment = rootView.findViewById(R.id.touxiangtop3_wodefragment);//排行榜用户头像

        this.nametop4_wodefragment = rootView.findViewById(R.id.nametop4_wodefragment);//排行榜用户昵称
        this.jinbitop4_wodefragment = rootView.findViewById(R.id.jinbitop4_wodefragment);//排行榜用户金币
        this.touxiangtop4_wodefragment = rootView.findViewById(R.id.touxiangtop4_wodefragment);//排行榜用户头像

        this.nametop5_wodefragment = rootView.findViewById(R.id.nametop5_wodefragment);//排行榜用户昵称
        this.jinbitop5_wodefragment = rootView.findViewById(R.id.jinbitop5_wodefragment);//排行榜用户金币
        this.touxiangtop5_wodefragment = rootView.findViewById(R.id.touxiangtop5_wodefragment);//排行榜用户头像

        this.nametop6_wodefragment = rootView.findViewById(R.id.nametop6_wodefragment);//排行榜用户昵称
        this.jinbitop6_wodefragment = rootView.findViewById(R.id.jinbitop6_wodefragment);//排行榜用户金币
        this.touxiangtop6_wodefragment = rootView.findViewById(R.id.touxiangtop6_wodefragment);//排行榜用户头像

        this.nametop7_wodefragment = rootView.findViewById(R.id.nametop7_wodefragment);//排行榜用户昵称
        this.jinbitop7_wodefragment = rootView.findViewById(R.id.jinbitop7_wodefragment);//排行榜用户金币
        this.touxiangtop7_wodefragment = rootView.findViewById(R.id.touxiangtop7_wodefragment);//排行榜用户头像

        this.nametop8_wodefragment = rootView.findViewById(R.id.nametop8_wodefragment);//排行榜用户昵称
        this.jinbitop8_wodefragment = rootView.findViewById(R.id.jinbitop8_wodefragment);//排行榜用户金币
        this.touxiangtop8_wodefragment = rootView.findViewById(R.id.touxiangtop8_wodefragment);//排行榜用户头像

        this.nametop9_wodefragment = rootView.findViewById(R.id.nametop9_wodefragment);//排行榜用户昵称
        this.jinbitop9_wodefragment = rootView.findViewById(R.id.jinbitop9_wodefragment);//排行榜用户金币
        this.touxiangtop9_wodefragment = rootView.findViewById(R.id.touxiangtop9_wodefragment);//排行榜用户头像

        this.nametop10_wodefragment = rootView.findViewById(R.id.nametop10_wodefragment);//排行榜用户昵称
        this.jinbitop10_wodefragment = rootView.findViewById(R.id.jinbitop10_wodefragment);//排行榜用户金币
        this.touxiangtop10_wodefragment = rootView.findViewById(R.id.touxiangtop10_wodefragment);//排行榜用户头像

        // Overwritten on every onCreateView, so instance always points at the fragment whose view
        // was created last.
        MineFragment.instance = this;
        // hostActivity comes from root.instance, not from this fragment's own activity, so
        // root.instance must already be set when the view is created.
        MineFragment.hostActivity = root.instance;
        // dark status-bar icons
        root.instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.pingshenmianban_wodefragment = (LinearLayout)rootView.findViewById(R.id.pingshenmianban_wodefragment);
        this.tixiancontent_wodefragment = (RelativeLayout)rootView.findViewById(R.id.tixiancontent_wodefragment);
        this.bangdingweixin_wodefragment = (LinearLayout)rootView.findViewById(R.id.bangdingweixin__wodefragment);
        (this.dashang_wodefragment = (TextView)rootView.findViewById(R.id.dashang_wodefragment)).setOnClickListener(this);
        // Only the exact string "0" counts as normal mode. For example, mode "1" or a null mode
        // leaves pingshenmianban VISIBLE and tixiancontent GONE, while "0" does the reverse.
        final String mode = MainActivity.auditConfig.mode;
        final boolean normalMode = mode != null && mode.equals("0");
        this.pingshenmianban_wodefragment.setVisibility(normalMode ? View.GONE : View.VISIBLE);
        this.tixiancontent_wodefragment.setVisibility(normalMode ? View.VISIBLE : View.GONE);
        (this.fuwuxieyiwode_wodegragment = (LinearLayout)rootView.findViewById(R.id.fuwuxieyiwode_wodegragment)).setOnClickListener(this);
        (this.yinsizhengcewode_wodegragment = (LinearLayout)rootView.findViewById(R.id.yinsizhengcewode_wodegragment)).setOnClickListener(this);
        (this.quzuanqian_wodefragment = (TextView)rootView.findViewById(R.id.quzuanqian_wodefragment)).setOnClickListener(this);
        (this.bindWechatLoginLayout = (LinearLayout)rootView.findViewById(R.id.weixindenglu_wodefragment)).setOnClickListener(this);
        (this.weixinzhifu_wodefragment = (TextView)rootView.findViewById(R.id.weixinzhifu_wodefragment)).setOnClickListener(this);
        // The avatar, balance, uid and name views are bound here but not filled in this method.
        this.touxiang_wodefragment = (ImageView)rootView.findViewById(R.id.touxiang_wodefragment);
        this.yuer_wodefragment = (TextView)rootView.findViewById(R.id.yuer_wodefragment);
        this.uid_wodefragment = (TextView)rootView.findViewById(R.id.uid_wodefragment);
        this.name_wodefragment = (TextView)rootView.findViewById(R.id.name_wodefragment);
        (this.tixianshuoming_wodefragment = (TextView)rootView.findViewById(R.id.tixianshuoming_wodefragment)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.tixianshuoming_wodefragment.setOnClickListener(this);
        (this.lianxiwomen_wodegragment = (LinearLayout)rootView.findViewById(R.id.lianxiwomen_wodegragment)).setOnClickListener(this);
        (this.withdrawButton = (TextView)rootView.findViewById(R.id.tixian_wodefragment)).setOnClickListener(this);
        // Kept only as a local, because it is needed just to register the click listener for
        // copying the ID.
        final LinearLayout fuzhiid = (LinearLayout)rootView.findViewById(R.id.fuzhiid_wodefragment);
        fuzhiid.setOnClickListener(this);
        (this.tixian_30 = (TextView)rootView.findViewById(R.id.tixian_30)).setOnClickListener(this);
        (this.tixian_2 = (TextView)rootView.findViewById(R.id.tixian_2)).setOnClickListener(this);
        (this.tixian_3 = (TextView)rootView.findViewById(R.id.tixian_3)).setOnClickListener(this);
        (this.tixian_4 = (TextView)rootView.findViewById(R.id.tixian_4)).setOnClickListener(this);
        (this.tixian_5 = (TextView)rootView.findViewById(R.id.tixian_5)).setOnClickListener(this);
        (this.tixian_6 = (TextView)rootView.findViewById(R.id.tixian_6)).setOnClickListener(this);
        // Starts at 0, which the withdraw click answers with a "choose an amount" dialog.
        this.selectedWithdrawAmount = 0.0f;
        this.contentadtuwen1_wodefragment = (LinearLayout)rootView.findViewById(R.id.contentadtuwen1_wodefragment);
        final String auditMode = MainActivity.auditConfig.mode;
        // Hidden for modes "1" and "2". For "0", null or any other value, the view keeps the
        // visibility set in the layout.
        if (auditMode != null && (auditMode.equals("1") || auditMode.equals("2"))) {
            this.contentadtuwen1_wodefragment.setVisibility(View.GONE);
        }
        (this.fuwuxieyi_wodefragment = (TextView)rootView.findViewById(R.id.fuwuxieyi_wodefragment)).setOnClickListener(this);
        (this.yinsizhengce_wodefragment = (TextView)rootView.findViewById(R.id.yinsizhengce_wodefragment)).setOnClickListener(this);
        // This runs before userId is assigned below, so the six amount buttons start grey and
        // unclickable. EnableWithdrawButtonsTask is run later in this method, after userId and the
        // tier flags are set.
        this.disableWithdrawButtons();
        this.tiaozhengweizhi_wodefragment = (LinearLayout)rootView.findViewById(R.id.tiaozhengweizhi_wodefragment);
        // The top margin equal to the status-bar
        // height places the content below the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.getInstance().getStatusBarHeight(root.instance), 0, 0);
        this.tiaozhengweizhi_wodefragment.setLayoutParams(params);

        //随机产生ID
        String randomId = String.valueOf(new Random().nextInt(999999999) % (999999999 - 100000000 + 1) + 100000000);
        // A new random ID replaces the old one on every onCreateView. The copy-ID button and its
        // toast show this value.
        MainActivity.userData.userId = randomId;//获取到id

        // Row 0 of t1 must exist, or get(0) throws. If the stored account n1 is anything other
        // than "0", that stored account is sent; otherwise MainActivity.localAccount is sent.
        if(!MainActivity.db.queryRecords("t1").get(0).n1.equals("0")){

            // The version name and code are joined with a fixed suffix. For example, name "1.2"
            // and code 5 give "1.2_5_" followed by that suffix.
            String versionName = AppUtils.getInstance().getVersionName(hostActivity);
            int versionCode = AppUtils.getInstance().getVersionCode(hostActivity);

            Log.e("devtest", "login_110" + "   f2");
            // Only action, account and versionInfo carry values. All profile fields are sent as
            // empty strings.
            final RequestParams loginParams = new RequestParams();
            loginParams.action = "login_110";
            loginParams.account = MainActivity.db.queryRecords("t1").get(0).n1;
            loginParams.nickname = "";
            loginParams.avatarUrl = "";
            loginParams.gender = "";
            loginParams.province = "";
            loginParams.city = "";
            loginParams.country = "";
            loginParams.unionId = "";
            loginParams.versionInfo = versionName+"_"+versionCode+"_" + "lgceshibanben";
            // Nothing here waits for a reply. The rest of the method goes on with local values.
            AppUtils.getInstance().uploadData(loginParams);
        }else{

            // Builds the same request as the branch above, but the account is localAccount.
            String versionName = AppUtils.getInstance().getVersionName(hostActivity);
            int versionCode = AppUtils.getInstance().getVersionCode(hostActivity);

            Log.e("devtest", "login_110" + "   f1");
            final RequestParams loginParams = new RequestParams();
            loginParams.action = "login_110";
            loginParams.account = MainActivity.localAccount;
            loginParams.nickname = "";
            loginParams.avatarUrl = "";
            loginParams.gender = "";
            loginParams.province = "";
            loginParams.city = "";
            loginParams.country = "";
            loginParams.unionId = "";
            loginParams.versionInfo = versionName+"_"+versionCode+"_" + "lgceshibanben";
            AppUtils.getInstance().uploadData(loginParams);

        }

        Log.e("devtest", "login_bendi");

        // userData.account is set to localAccount on every path, whichever account the login
        // request used.
        MainActivity.userData.account = MainActivity.localAccount;

        //--本地
        MainActivity.userData.nickname = "新用户";
        MainActivity.userData.avatarUrl = "https://hbimg.huabanimg.com/test-fFBs9s_fw658";
        MainActivity.userData.sex = "-1";
        MainActivity.userData.province = "temp";
        MainActivity.userData.city = "temp";
        MainActivity.userData.country = "temp";
        MainActivity.userData.unionId = "000000000";


        // Row 0 of t6 holds saved counters, and "0" in a column selects a default. Any other value
        // goes through Integer.parseInt, which throws NumberFormatException for non-numeric text.
        // For example, n1 = "120" gives 120 gold.
        if(MainActivity.db.queryRecords("t6").get(0).n1.equals("0")){
            MainActivity.userData.setGold(0);
        }else{
            MainActivity.userData.setGold(Integer.parseInt(MainActivity.db.queryRecords("t6").get(0).n1));
        }


        // Cash starts at 0 each time the view is created, and all six withdraw tiers are enabled.
        // As a result, any nonzero amount is refused as insufficient balance unless cash is raised
        // elsewhere.
        MainActivity.userData.cash = 0f;//钱
        MainActivity.userData.withdrawTier1 = true;
        MainActivity.userData.withdrawTier2 = true;
        MainActivity.userData.withdrawTier3 = true;
        MainActivity.userData.withdrawTier4 = true;
        MainActivity.userData.withdrawTier5 = true;
        MainActivity.userData.withdrawTier6 = true;

        // Column n2 holds the reward count, with 0 as the default.
        if(MainActivity.db.queryRecords("t6").get(0).n2.equals("0")){
            MainActivity.userData.setRewardCount(0);
        }else{
            MainActivity.userData.setRewardCount(Integer.parseInt(MainActivity.db.queryRecords("t6").get(0).n2));
        }

        MainActivity.userData.extraGameCount = 0;

        // Fixed at 60. Unlike the other game counters, it is not read from t6.
        MainActivity.userData.chengyuCount = 60;



        // The game counters default to 60 when t6 holds "0": n8 feeds zhuanpan, n7 feeds
        // yaoqianshu and n6 feeds zajindan. These counts decide which activity the quzuanqian
        // click opens.
        if(MainActivity.db.queryRecords("t6").get(0).n8.equals("0")){
            MainActivity.userData.setZhuanpanCount(60);
        }else{
            MainActivity.userData.setZhuanpanCount(Integer.parseInt(MainActivity.db.queryRecords("t6").get(0).n8));
        }

        if(MainActivity.db.queryRecords("t6").get(0).n7.equals("0")){
            MainActivity.userData.setYaoqianshuCount(60);
        }else{
            MainActivity.userData.setYaoqianshuCount(Integer.parseInt(MainActivity.db.queryRecords("t6").get(0).n7));
        }
        if(MainActivity.db.queryRecords("t6").get(0).n6.equals("0")){
            MainActivity.userData.setZajindanCount(60);
        }else{
            MainActivity.userData.setZajindanCount(Integer.parseInt(MainActivity.db.queryRecords("t6").get(0).n6));
        }

        // Both contact fields are fixed strings set in this method.
        MainActivity.userData.businessContact = "商务合作：bd@company.example";
        MainActivity.userData.serviceContact = "人工客服：kefu@company.example";
        // Column n3 holds sign days as a string. A stored "0" and the default both give "0", so
        // either branch yields the same value in that case.
        if(MainActivity.db.queryRecords("t6").get(0).n3.equals("0")){
            MainActivity.userData.setSignDays("0");
        }else{
            MainActivity.userData.setSignDays(MainActivity.db.queryRecords("t6").get(0).n3);
        }
        // A single string with '@' separating its parts. It is stored as is, and this class does
        // not split it.
        MainActivity.userData.shareInfo = "http://test.app.example/6bb/bzdd.html@步赚多多@走路和趣味活动获取海量黄金豆，每天都有惊喜！";

        // n9Value to n12Value are set to "0" here and then written into the t1 columns n9 to n12
        // further down.
        MainActivity.userData.n9Value = "0";
        MainActivity.userData.n10Value = "0";
        MainActivity.userData.n11Value = "0";
        MainActivity.userData.n12Value = "0";
        MainActivity.userData.lastTimestamp = 0;

        // These are the literal text "null", not Java null, so string methods on them do not
        // throw.
        MainActivity.userData.heshuiActivityState = "null";


        MainActivity.userData.heshui630 = "null";
        MainActivity.userData.heshui830 = "null";
        MainActivity.userData.heshui1000 = "null";
        MainActivity.userData.heshui1230 = "null";
        MainActivity.userData.heshui1500 = "null";
        MainActivity.userData.heshui1700 = "null";
        MainActivity.userData.heshui1900 = "null";
        MainActivity.userData.heshui2100 = "null";
        MainActivity.userData.cachedRecordExtra = "null";


        // Columns n4 and n5 hold the two dabiaosai states. A stored "0" becomes the text "null";
        // any other value is copied as is.
        if(MainActivity.db.queryRecords("t6").get(0).n4.equals("0")){
            MainActivity.userData.setDabiaosai3000State("null");
        }else{
            MainActivity.userData.setDabiaosai3000State(MainActivity.db.queryRecords("t6").get(0).n4);
        }
        if(MainActivity.db.queryRecords("t6").get(0).n5.equals("0")){
            MainActivity.userData.setDabiaosai5000State("null");
        }else{
            MainActivity.userData.setDabiaosai5000State(MainActivity.db.queryRecords("t6").get(0).n5);
        }


        // nextInt(9999) gives 0 to 9998. Taking that modulo 9000 gives 0 to 8999, and adding 1000
        // always yields four digits. For example, 9500 % 9000 = 500, and 500 + 1000 = 1500.
        MainActivity.userData.randomCode1 = String.valueOf(new Random().nextInt(9999) % (9999 - 1000 + 1) + 1000);

        MainActivity.userData.randomCode2 = String.valueOf(new Random().nextInt(9999) % (9999 - 1000 + 1) + 1000);

        // The same scheme with bounds 999999 and 100000, so the result always has six digits. For
        // example, 950000 % 900000 = 50000, and 50000 + 100000 = 150000.
        MainActivity.userData.randomCode3 = String.valueOf(new Random().nextInt(999999) % (999999 - 100000 + 1) + 100000);


        // Kept as a string. The quzuanqian click parses it with Integer.parseInt, so it must stay
        // numeric or null.
        MainActivity.userData.chengyujielongCount = "60";
        MainActivity.userData.guessReward = "null";

        //--假数据
        MainActivity.rankEntry1.name = "用户甲";//用户昵称
        MainActivity.rankEntry1.avatarUrl = "https://avatar.example/user1.png";//用户头像
        MainActivity.rankEntry1.coins = "993110";//用户金币数
        MainActivity.rankEntry2.name = "用户乙";//用户昵称
        MainActivity.rankEntry2.avatarUrl = "https://avatar.example/user2.png";//用户头像
        MainActivity.rankEntry2.coins = "993487";//用户金币数
        MainActivity.rankEntry3.name = "用户丙";//用户昵称
        MainActivity.rankEntry3.avatarUrl = "https://avatar.example/user3.png";//用户头像
        MainActivity.rankEntry3.coins = "994241";//用户金币数
        MainActivity.rankEntry4.name = "用户丁";//用户昵称
        MainActivity.rankEntry4.avatarUrl = "https://avatar.example/user4.png";//用户头像
        MainActivity.rankEntry4.coins = "995441";//用户金币数
        MainActivity.rankEntry5.name = "用户戊";//用户昵称
        MainActivity.rankEntry5.avatarUrl = "https://avatar.example/user5.png";//用户头像
        MainActivity.rankEntry5.coins = "996245";//用户金币数
        MainActivity.rankEntry6.name = "用户己";//用户昵称
        MainActivity.rankEntry6.avatarUrl = "https://avatar.example/user6.png";//用户头像
        MainActivity.rankEntry6.coins = "997324";//用户金币数
        MainActivity.rankEntry7.name = "用户庚";//用户昵称
        MainActivity.rankEntry7.avatarUrl = "https://avatar.example/user7.png";//用户头像
        MainActivity.rankEntry7.coins = "997621";//用户金币数
        MainActivity.rankEntry8.name = "用户辛";//用户昵称
        MainActivity.rankEntry8.avatarUrl = "https://avatar.example/user8.png";//用户头像
        MainActivity.rankEntry8.coins = "998100";//用户金币数
        MainActivity.rankEntry9.name = "用户壬";//用户昵称
        MainActivity.rankEntry9.avatarUrl = "https://avatar.example/user9.png";//用户头像
        MainActivity.rankEntry9.coins = "998574";//用户金币数
        MainActivity.rankEntry10.name = "用户癸";//用户昵称
        MainActivity.rankEntry10.avatarUrl = "https://avatar.example/user10.png";//用户头像
        MainActivity.rankEntry10.coins = "998741";//用户金币数



        //--保存到本地
        MainActivity.db.updateField("t1","n9",MainActivity.userData.n9Value);
        MainActivity.db.updateField("t1","n10",MainActivity.userData.n10Value);
        MainActivity.db.updateField("t1","n11",MainActivity.userData.n11Value);
        MainActivity.db.updateField("t1","n12",MainActivity.userData.n12Value);
        // The stored account in t1.n1 is replaced by localAccount. On a later onCreateView, the
        // login step therefore sends this value, unless it is "0".
        MainActivity.db.updateField("t1","n1",MainActivity.userData.account);

        // Accounts that contain the marker substring are also copied into t1.n100.
        if(MainActivity.userData.account.contains("2020bxfczzd2020#")){
            MainActivity.db.updateField("t1","n100",MainActivity.userData.account);
        }


        // Accounts without the marker run MainDataTask and clear loginPending. Accounts with the
        // marker skip both, and their withdraw click shows a bind prompt instead.
        if(!MainActivity.userData.account.contains("2020bxfczzd2020#")){
            // onCreateView runs on the UI thread, so Activity.runOnUiThread runs the task
            // immediately instead of queueing it. The same holds for the later runOnUiThread calls
            // in this method, so they run in the order written.
            hostActivity.runOnUiThread(new MainDataTask(this));
            MainActivity.loginPending = false;
            // only makes sure the toggle state instance exists
            ToggleState.getInstance();
        }

        AppUtils.getInstance().refreshActivities();

        // Receives whatever HomeFragment.instance holds at this moment.
        root.instance.runOnUiThread(new ResetRewardTask(HomeFragment.instance));

        // Receives whatever HeshuiFragment.instance holds at this moment.
        root.instance.runOnUiThread(new PendingClearTask(HeshuiFragment.instance));

        // Runs after userId and the six withdrawTier flags have been set above.
        root.instance.runOnUiThread(new EnableWithdrawButtonsTask(this));


        // Columns n9 to n12 of t6 feed jinbiReward1 to jinbiReward4, with defaults "22", "35",
        // "10" and "25". Values are copied as strings and are not parsed. For example, n9 = "0"
        // gives "22", and n9 = "18" gives "18".
        if(MainActivity.db.queryRecords("t6").get(0).n9.equals("0")){
            MainActivity.userData.setJinbiReward1("22");
        }else{
            MainActivity.userData.setJinbiReward1(MainActivity.db.queryRecords("t6").get(0).n9);
        }
        if(MainActivity.db.queryRecords("t6").get(0).n10.equals("0")){
            MainActivity.userData.setJinbiReward2("35");
        }else{
            MainActivity.userData.setJinbiReward2(MainActivity.db.queryRecords("t6").get(0).n10);
        }
        if(MainActivity.db.queryRecords("t6").get(0).n11.equals("0")){
            MainActivity.userData.setJinbiReward3("10");
        }else{
            MainActivity.userData.setJinbiReward3(MainActivity.db.queryRecords("t6").get(0).n11);
        }
        if(MainActivity.db.queryRecords("t6").get(0).n12.equals("0")){
            MainActivity.userData.setJinbiReward4("25");
        }else{
            MainActivity.userData.setJinbiReward4(MainActivity.db.queryRecords("t6").get(0).n12);
        }
        // Columns n13 to n16 of t6 feed jinbi1 to jinbi4 in the same way, with defaults "40",
        // "34", "21" and "47".
        if(MainActivity.db.queryRecords("t6").get(0).n13.equals("0")){
            MainActivity.userData.setJinbi1("40");
        }else{
            MainActivity.userData.setJinbi1(MainActivity.db.queryRecords("t6").get(0).n13);
        }
        if(MainActivity.db.queryRecords("t6").get(0).n14.equals("0")){
            MainActivity.userData.setJinbi2("34");
        }else{
            MainActivity.userData.setJinbi2(MainActivity.db.queryRecords("t6").get(0).n14);
        }
        if(MainActivity.db.queryRecords("t6").get(0).n15.equals("0")){
            MainActivity.userData.setJinbi3("21");
        }else{
            MainActivity.userData.setJinbi3(MainActivity.db.queryRecords("t6").get(0).n15);
        }
        if(MainActivity.db.queryRecords("t6").get(0).n16.equals("0")){
            MainActivity.userData.setJinbi4("47");
        }else{
            MainActivity.userData.setJinbi4(MainActivity.db.queryRecords("t6").get(0).n16);
        }

        // Runs immediately on this thread, after every jinbi value above has been set.
        root.instance.runOnUiThread(new StatusViewUpdater(HomeFragment.instance));

        // java.util.Timer runs InitTimerTask once, 1000 ms later, on the Timer's own background
        // thread rather than the UI thread.
        new Timer().schedule(new InitTimerTask(this), 1000);
        return view;
    }

    /**
     * The views are told apart by id. The two legal pages each have two ids that share a case.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Only shows a toast; nothing else happens.
            case R.id.dashang_wodefragment: {
                AppUtils.getInstance().showToast(MineFragment.hostActivity, "非常感谢支持！支付正在准备中!");
                break;
            }
            // Both the text link and its surrounding row open the same page.
            case R.id.fuwuxieyi_wodefragment:
            case R.id.fuwuxieyiwode_wodegragment: {
                final Intent intent = new Intent(MineFragment.hostActivity, fuwuxieyi.class);
                MineFragment.hostActivity.startActivity(intent);
                break;
            }
            case R.id.yinsizhengce_wodefragment:
            case R.id.yinsizhengcewode_wodegragment: {
                final Intent intent = new Intent(MineFragment.hostActivity, yinsizhengce.class);
                MineFragment.hostActivity.startActivity(intent);
                break;
            }
            case R.id.lianxiwomen_wodegragment: {
                final Intent intent = new Intent(MineFragment.hostActivity, lianxiwomen.class);
                MineFragment.hostActivity.startActivity(intent);
                break;
            }
            // Opens the first game that still has plays left, checked in this order: zajindan,
            // yaoqianshu, zhuanpan, chengyujielong, chengyu. For example, zajindan 0 and
            // yaoqianshu 5 opens yaoqianshu. Each launch is followed 500 ms later by a click on
            // the home tab.
            case R.id.quzuanqian_wodefragment: {
                Handler handler = null;
                Runnable runnable = null;
                if (MainActivity.userData.zajindanCount > 0) {
                    MineFragment.hostActivity.startActivity(new Intent(MineFragment.hostActivity, zajindan.class));
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            root.instance.shouye.callOnClick();
                        }
                    };
                }else if (MainActivity.userData.yaoqianshuCount > 0) {
                    MineFragment.hostActivity.startActivity(new Intent(MineFragment.hostActivity, yaoqianshu.class));
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            root.instance.shouye.callOnClick();
                        }
                    };
                }else if (MainActivity.userData.zhuanpanCount > 0) {
                    MineFragment.hostActivity.startActivity(new Intent(MineFragment.hostActivity, zhuanpan.class));
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            root.instance.shouye.callOnClick();
                        }
                    };
                }else if (MainActivity.userData.chengyujielongCount != null && Integer.parseInt(MainActivity.userData.chengyujielongCount) > 0) {
                    MineFragment.hostActivity.startActivity(new Intent(MineFragment.hostActivity, chengyujielong.class));
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            root.instance.shouye.callOnClick();
                        }
                    };
                }else if (MainActivity.userData.chengyuCount > 0) {
                    MineFragment.hostActivity.startActivity(new Intent(MineFragment.hostActivity, chengyu.class));
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            root.instance.shouye.callOnClick();
                        }
                    };
                }else {
                    root.instance.shouye.callOnClick();
                    return;
                }
                // The Handler is created on the UI thread, so the home-tab click runs there 500 ms
                // after the game activity is started.
                handler.postDelayed(runnable, 500L);
                break;
            }
            // Only shows a notice dialog with a confirm label; no binding takes place.
            case R.id.weixindenglu_wodefragment: {
                final Intent intent = new Intent(MineFragment.hostActivity, tixiantishi.class);
                intent.putExtra("info", "请先完成今日步数再绑定微信号！");
                intent.putExtra("quedinginfo", "确定");
                MineFragment.hostActivity.startActivity(intent);
                break;
            }
            // Also only shows a notice dialog with a confirm label.
            case R.id.weixinzhifu_wodefragment: {
                final Intent intent = new Intent(MineFragment.hostActivity, tixiantishi.class);
                intent.putExtra("info", "请至少完成1次3000数达标赛再参与黄金豆排行！");
                intent.putExtra("quedinginfo", "确定");
                MineFragment.hostActivity.startActivity(intent);
                break;
            }
            // The withdrawal rules are passed as one text extra, with "\n" separating the numbered
            // points.
            case R.id.tixianshuoming_wodefragment: {
                final Intent intent = new Intent(MineFragment.hostActivity, tixianshuoming.class);
                intent.putExtra("info", "1.微信支付必须实名制，非实名认证的微信帐号不支持提现;\n2.每个用户每天只能提现1次;\n3.提现后，系统会在24小时内以\"企业付款\"的方式提现到您的微信钱包(有微信到账提醒)，具体处理时长依据微信支付的处理速度和提现用户数量而定，请您耐心等待;\n4.每次提现均有大数据风控系统识别，对于非实名认证、马甲、机器等非真人用户，步赚多多有权限做冻结处理，不予提现;\n5.对于提现异常账户，步赚多多有权限要求您进一步提供资料，以便做真人验证;\n6.一次性提现1元及以上金额，超过24小时未到账，烦请联系我们并提供您的用户ID(用户ID查看方法:打开步赚多多APP，在“我的”页面顶部有一串数字)，人工客服帮您处理;\n7.在法律许可范围内，提现解释权归步赚多多所有。");
                intent.putExtra("quedinginfo", "确定");
                MineFragment.hostActivity.startActivity(intent);
                break;
            }
            // Accounts containing the marker substring get a bind prompt and stop at this point.
            // The other checks run in this order: balance, zero amount, then amount value.
            case R.id.tixian_wodefragment: {
                if (MainActivity.userData.account.contains("2020bxfczzd2020#")) {
                    final Intent intent = new Intent(MineFragment.hostActivity, tixiantishi.class);
                    intent.putExtra("info", "请先绑定提现的微信号!");
                    intent.putExtra("quedinginfo", "确定");
                    MineFragment.hostActivity.startActivity(intent);
                    break;
                }
                // These are set before the checks. Each refusal path restores both, but after a
                // request is sent they are left as set.
                this.withdrawButton.setClickable(false);
                root.instance.loadingLayout.setVisibility(View.VISIBLE);
                // Example: with cash 0 and 0.3 chosen, 0 < 0.3 shows the insufficient-balance
                // dialog. A 0 choice passes this check, since 0 < 0 is false.
                if (MainActivity.userData.cash < this.selectedWithdrawAmount) {
                    final Intent intent = new Intent(MineFragment.hostActivity, tixiantishi.class);
                    intent.putExtra("info", "余额不足,先赚钱吧!");
                    intent.putExtra("quedinginfo", "确定");
                    MineFragment.hostActivity.startActivity(intent);
                    this.withdrawButton.setClickable(true);
                    root.instance.loadingLayout.setVisibility(View.GONE);
                    break;
                }
                // This block has no break. With 0, control continues to the chain below: 0 matches
                // none of 0.3, 0.5 or 1 and is not above 1, so the method returns after this one
                // dialog.
                if (this.selectedWithdrawAmount == 0.0f) {
                    final Intent intent = new Intent(MineFragment.hostActivity, tixiantishi.class);
                    intent.putExtra("info", "请选择提现金额");
                    intent.putExtra("quedinginfo", "确定");
                    MineFragment.hostActivity.startActivity(intent);
                    this.withdrawButton.setClickable(true);
                    root.instance.loadingLayout.setVisibility(View.GONE);
                }
                // The exact float comparison works because the amount was assigned from the same
                // literal in the button cases. 0.3 sends tixian03, 0.5 sends tixian2 and 1 sends
                // tixian3.
                if (this.selectedWithdrawAmount == 0.3f) {
                    final RequestParams withdrawParams = new RequestParams();
                    withdrawParams.action = "tixian03";
                    withdrawParams.account = MainActivity.userData.account;
                    AppUtils.getInstance().uploadData(withdrawParams);
                } else if (this.selectedWithdrawAmount == 0.5f) {
                    final RequestParams withdrawParams = new RequestParams();
                    withdrawParams.action = "tixian2";
                    withdrawParams.account = MainActivity.userData.account;
                    AppUtils.getInstance().uploadData(withdrawParams);
                } else if (this.selectedWithdrawAmount == 1.0f) {
                    final RequestParams withdrawParams = new RequestParams();
                    withdrawParams.action = "tixian3";
                    withdrawParams.account = MainActivity.userData.account;
                    AppUtils.getInstance().uploadData(withdrawParams);
                } else {
                    // Reached for 10, 50 and 100. The failure dialog is shown, and the button and
                    // loading layer are restored.
                    if (this.selectedWithdrawAmount != null && this.selectedWithdrawAmount > 1.0f) {
                        root.instance.loadingLayout.setVisibility(View.GONE);
                        final Intent intent = new Intent(MineFragment.hostActivity, tixiantishi.class);
                        intent.putExtra("info", "提现失败！目前仅开放0.3元、0.5元及1元提现，高额提现有待后续版本更新后开放，感谢支持！");
                        intent.putExtra("quedinginfo", "确定");
                        MineFragment.hostActivity.startActivity(intent);
                        this.withdrawButton.setClickable(true);
                    }
                    // Returning skips the reset below, so a 10, 50 or 100 choice stays selected.
                    return;
                }
                // After a request, the amount buttons go back to their unselected look and the
                // choice is cleared to 0.
                this.disableWithdrawButtons();
                this.enableWithdrawButtons();
                this.selectedWithdrawAmount = 0.0f;
                break;
            }
            case R.id.fuzhiid_wodefragment: {
                // The user ID is copied as plain text
                // and also shown in a toast.
                final ClipboardManager clipboardManager = (ClipboardManager) root.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is null, and the text is userId turned into a string.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, MainActivity.userData.userId + ""));
                // The clip is read back but the result is not used.
                if (clipboardManager.hasPrimaryClip()) {
                    clipboardManager.getPrimaryClip().getItemAt(0).getText();
                }
                AppUtils.getInstance().showToast(MineFragment.hostActivity, "已复制ID：" + MainActivity.userData.userId);
                break;
            }
            // Same pattern for every amount button. First all six are reset: disable makes them
            // grey and unclickable, and enable restores the tiers whose flag is set. Then this one
            // gets the selected drawable and white text.
            case R.id.tixian_2: {
                this.disableWithdrawButtons();
                this.enableWithdrawButtons();
                final int k1 = this.tixian_2.getPaddingLeft();
                final int k2 = this.tixian_2.getPaddingRight();
                final int k3 = this.tixian_2.getPaddingTop();
                final int k4 = this.tixian_2.getPaddingBottom();
                // setBackground can replace a view's padding with the drawable's padding, so the
                // padding is read first and then reapplied in left, top, right, bottom order.
                this.tixian_2.setBackground(getResources().getDrawable(R.drawable.button_tixianxuanze, null));
                this.tixian_2.setTextColor(getResources().getColor(R.color.white));
                this.tixian_2.setPadding(k1, k3, k2, k4);
                // This is the value the withdraw case compares with 0.5f.
                this.selectedWithdrawAmount = 0.5f;
                break;
            }
            case R.id.tixian_3: {
                this.disableWithdrawButtons();
                this.enableWithdrawButtons();
                final int k1 = this.tixian_3.getPaddingLeft();
                final int k2 = this.tixian_3.getPaddingRight();
                final int k3 = this.tixian_3.getPaddingTop();
                final int k4 = this.tixian_3.getPaddingBottom();
                this.tixian_3.setBackground(getResources().getDrawable(R.drawable.button_tixianxuanze, null));
                this.tixian_3.setTextColor(getResources().getColor(R.color.white));
                this.tixian_3.setPadding(k1, k3, k2, k4);
                this.selectedWithdrawAmount = 1.0f;
                break;
            }
            case R.id.tixian_30: {
                this.disableWithdrawButtons();
                this.enableWithdrawButtons();
                final int k1 = this.tixian_30.getPaddingLeft();
                final int k2 = this.tixian_30.getPaddingRight();
                final int k3 = this.tixian_30.getPaddingTop();
                final int k4 = this.tixian_30.getPaddingBottom();
                this.tixian_30.setBackground(getResources().getDrawable(R.drawable.button_tixianxuanze, null));
                this.tixian_30.setTextColor(getResources().getColor(R.color.white));
                this.tixian_30.setPadding(k1, k3, k2, k4);
                this.selectedWithdrawAmount = 0.3f;
                break;
            }
            case R.id.tixian_4: {
                this.disableWithdrawButtons();
                this.enableWithdrawButtons();
                final int k1 = this.tixian_4.getPaddingLeft();
                final int k2 = this.tixian_4.getPaddingRight();
                final int k3 = this.tixian_4.getPaddingTop();
                final int k4 = this.tixian_4.getPaddingBottom();
                this.tixian_4.setBackground(getResources().getDrawable(R.drawable.button_tixianxuanze, null));
                this.tixian_4.setTextColor(getResources().getColor(R.color.white));
                this.tixian_4.setPadding(k1, k3, k2, k4);
                // A value above 1, so the withdraw click answers with the failure dialog.
                this.selectedWithdrawAmount = 10.0f;
                break;
            }
            case R.id.tixian_5: {
                this.disableWithdrawButtons();
                this.enableWithdrawButtons();
                final int k1 = this.tixian_5.getPaddingLeft();
                final int k2 = this.tixian_5.getPaddingRight();
                final int k3 = this.tixian_5.getPaddingTop();
                final int k4 = this.tixian_5.getPaddingBottom();
                this.tixian_5.setBackground(getResources().getDrawable(R.drawable.button_tixianxuanze, null));
                this.tixian_5.setTextColor(getResources().getColor(R.color.white));
                this.tixian_5.setPadding(k1, k3, k2, k4);
                // Also above 1, which leads to the same failure dialog.
                this.selectedWithdrawAmount = 50.0f;
                break;
            }
            case R.id.tixian_6: {
                this.disableWithdrawButtons();
                this.enableWithdrawButtons();
                final int k1 = this.tixian_6.getPaddingLeft();
                final int k2 = this.tixian_6.getPaddingRight();
                final int k3 = this.tixian_6.getPaddingTop();
                final int k4 = this.tixian_6.getPaddingBottom();
                this.tixian_6.setBackground(getResources().getDrawable(R.drawable.button_tixianxuanze, null));
                this.tixian_6.setTextColor(getResources().getColor(R.color.white));
                this.tixian_6.setPadding(k1, k3, k2, k4);
                // Also above 1, which leads to the same failure dialog.
                this.selectedWithdrawAmount = 100.0f;
                break;
            }
        }
    }

    /**
     * Makes all six amount buttons grey with the tixian_text colour and unclickable. Padding is
     * saved before each setBackground and restored after it. The call is needed before
     * enableWithdrawButtons, which only touches buttons whose tier flag is true.
     */
    public void disableWithdrawButtons() {
        final int m1 = this.tixian_30.getPaddingLeft();
        final int m2 = this.tixian_30.getPaddingRight();
        final int m3 = this.tixian_30.getPaddingTop();
        final int m4 = this.tixian_30.getPaddingBottom();
        this.tixian_30.setBackground(getResources().getDrawable(R.drawable.button_tixiannook, null));
        this.tixian_30.setTextColor(getResources().getColor(R.color.tixian_text));
        this.tixian_30.setPadding(m1, m3, m2, m4);
        this.tixian_30.setClickable(false);
        final int n1 = this.tixian_2.getPaddingLeft();
        final int n2 = this.tixian_2.getPaddingRight();
        final int n3 = this.tixian_2.getPaddingTop();
        final int n4 = this.tixian_2.getPaddingBottom();
        this.tixian_2.setBackground(getResources().getDrawable(R.drawable.button_tixiannook, null));
        this.tixian_2.setTextColor(getResources().getColor(R.color.tixian_text));
        this.tixian_2.setPadding(n1, n3, n2, n4);
        this.tixian_2.setClickable(false);
        final int n5 = this.tixian_3.getPaddingLeft();
        final int n6 = this.tixian_3.getPaddingRight();
        final int n7 = this.tixian_3.getPaddingTop();
        final int n8 = this.tixian_3.getPaddingBottom();
        this.tixian_3.setBackground(getResources().getDrawable(R.drawable.button_tixiannook, null));
        this.tixian_3.setTextColor(getResources().getColor(R.color.tixian_text));
        this.tixian_3.setPadding(n5, n7, n6, n8);
        this.tixian_3.setClickable(false);
        final int n9 = this.tixian_4.getPaddingLeft();
        final int n10 = this.tixian_4.getPaddingRight();
        final int n11 = this.tixian_4.getPaddingTop();
        final int n12 = this.tixian_4.getPaddingBottom();
        this.tixian_4.setBackground(getResources().getDrawable(R.drawable.button_tixiannook, null));
        this.tixian_4.setTextColor(getResources().getColor(R.color.tixian_text));
        this.tixian_4.setPadding(n9, n11, n10, n12);
        this.tixian_4.setClickable(false);
        final int n13 = this.tixian_5.getPaddingLeft();
        final int n14 = this.tixian_5.getPaddingRight();
        final int n15 = this.tixian_5.getPaddingTop();
        final int n16 = this.tixian_5.getPaddingBottom();
        this.tixian_5.setBackground(getResources().getDrawable(R.drawable.button_tixiannook, null));
        this.tixian_5.setTextColor(getResources().getColor(R.color.tixian_text));
        this.tixian_5.setPadding(n13, n15, n14, n16);
        this.tixian_5.setClickable(false);
        final int n17 = this.tixian_6.getPaddingLeft();
        final int n18 = this.tixian_6.getPaddingRight();
        final int n19 = this.tixian_6.getPaddingTop();
        final int n20 = this.tixian_6.getPaddingBottom();
        this.tixian_6.setBackground(getResources().getDrawable(R.drawable.button_tixiannook, null));
        this.tixian_6.setTextColor(getResources().getColor(R.color.tixian_text));
        this.tixian_6.setPadding(n17, n19, n18, n20);
        this.tixian_6.setClickable(false);
    }

    /**
     * Does nothing when userId is null. Otherwise, each button whose withdrawTier flag is true
     * becomes clickable with the normal drawable. With the flags set in onCreateView, all six are
     * enabled.
     */
    public void enableWithdrawButtons() {
        if (MainActivity.userData.userId != null) {
            if (MainActivity.userData.withdrawTier1) {
                this.tixian_30.setClickable(true);
                final int n1 = this.tixian_30.getPaddingLeft();
                final int n2 = this.tixian_30.getPaddingRight();
                final int n3 = this.tixian_30.getPaddingTop();
                final int n4 = this.tixian_30.getPaddingBottom();
                this.tixian_30.setBackground(getResources().getDrawable(R.drawable.button_tixianok, null));
                this.tixian_30.setTextColor(getResources().getColor(R.color.tixian_text));
                this.tixian_30.setPadding(n1, n3, n2, n4);
            }
            if (MainActivity.userData.withdrawTier2) {
                this.tixian_2.setClickable(true);
                final int n5 = this.tixian_2.getPaddingLeft();
                final int n6 = this.tixian_2.getPaddingRight();
                final int n7 = this.tixian_2.getPaddingTop();
                final int n8 = this.tixian_2.getPaddingBottom();
                this.tixian_2.setBackground(getResources().getDrawable(R.drawable.button_tixianok, null));
                this.tixian_2.setTextColor(getResources().getColor(R.color.tixian_text));
                this.tixian_2.setPadding(n5, n7, n6, n8);
            }
            if (MainActivity.userData.withdrawTier3) {
                this.tixian_3.setClickable(true);
                final int n9 = this.tixian_3.getPaddingLeft();
                final int n10 = this.tixian_3.getPaddingRight();
                final int n11 = this.tixian_3.getPaddingTop();
                final int n12 = this.tixian_3.getPaddingBottom();
                this.tixian_3.setBackground(getResources().getDrawable(R.drawable.button_tixianok, null));
                this.tixian_3.setTextColor(getResources().getColor(R.color.tixian_text));
                this.tixian_3.setPadding(n9, n11, n10, n12);
            }
            if (MainActivity.userData.withdrawTier4) {
                this.tixian_4.setClickable(true);
                final int n13 = this.tixian_4.getPaddingLeft();
                final int n14 = this.tixian_4.getPaddingRight();
                final int n15 = this.tixian_4.getPaddingTop();
                final int n16 = this.tixian_4.getPaddingBottom();
                this.tixian_4.setBackground(getResources().getDrawable(R.drawable.button_tixianok, null));
                this.tixian_4.setTextColor(getResources().getColor(R.color.tixian_text));
                this.tixian_4.setPadding(n13, n15, n14, n16);
            }
            if (MainActivity.userData.withdrawTier5) {
                this.tixian_5.setClickable(true);
                final int n17 = this.tixian_5.getPaddingLeft();
                final int n18 = this.tixian_5.getPaddingRight();
                final int n19 = this.tixian_5.getPaddingTop();
                final int n20 = this.tixian_5.getPaddingBottom();
                this.tixian_5.setBackground(getResources().getDrawable(R.drawable.button_tixianok, null));
                this.tixian_5.setTextColor(getResources().getColor(R.color.tixian_text));
                this.tixian_5.setPadding(n17, n19, n18, n20);
            }
            if (MainActivity.userData.withdrawTier6) {
                this.tixian_6.setClickable(true);
                final int n21 = this.tixian_6.getPaddingLeft();
                final int n22 = this.tixian_6.getPaddingRight();
                final int n23 = this.tixian_6.getPaddingTop();
                final int n24 = this.tixian_6.getPaddingBottom();
                this.tixian_6.setBackground(getResources().getDrawable(R.drawable.button_tixianok, null));
                this.tixian_6.setTextColor(getResources().getColor(R.color.tixian_text));
                this.tixian_6.setPadding(n21, n23, n22, n24);
            }

        }
    }


    /**
     * Can be called from any thread, because the activity start is posted through
     * hostActivity.runOnUiThread. hostActivity must already have been set by onCreateView. The
     * info text is passed to the page as the "info" extra.
     */
    public void openLoginRewardPage(final String info) {
        MineFragment.hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(MineFragment.hostActivity, denglujiangli.class);
                intent.putExtra("info", info);
                MineFragment.hostActivity.startActivity(intent);
            }
        });
    }
}
