/*
 * Shared helpers for the app: a lazily created singleton and OkHttp client, WeChat login setup,
 * device and version lookups, screen refreshes, and the single backend call. uploadData packs a
 * RequestParams into a fixed 30-slot JSON array under key "0", posts it as form field "value", and
 * passes the parsed reply to JsBridgeHandler, keyed by the reply's first string. If JVM proxy
 * properties are set, nothing is sent; the app shows a toast and exits after three seconds.
 * refreshActivities posts a refresh task onto the UI thread of every screen whose static instance
 * is currently non-null.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.provider.AlarmClock;
import android.widget.Toast;

import app.ui.DabiaosaiRefreshTask;
import app.ui.DuihuanRefreshTask;
import app.ui.HeshuiFragment;
import app.ui.HeshuiRefreshTask;
import app.ui.HomeFragment;
import app.ui.MineFragment;
import app.ui.MineRefreshTask;
import app.ui.RefreshExchangeButtonTask;
import app.ui.RefreshRemainingTask;
import app.ui.RefreshStatusTask;
import app.ui.YaoqianshuRemainTextTask;
import app.ui.YuleFragment;
import app.ui.ZhuanpanRefreshTask;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zennolia.bzdd.MainActivity;
import com.zennolia.bzdd.dabiaosai;
import com.zennolia.bzdd.duihuanxianjin;
import com.zennolia.bzdd.root;
import com.zennolia.bzdd.yaoqianshu;
import com.zennolia.bzdd.zajindan;
import com.zennolia.bzdd.zhuanpan;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Both req and api stay null until registerWeChat runs.
     */
    public static SendAuth.Req req;
    public static IWXAPI api;
    public static AppUtils instance;
    public static OkHttpClient httpClient;

    /**
     * Creates the shared object on the first call; every later call returns that same object.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }

        return instance;
    }

    /**
     * The backend's base address is the system property "bzdd.backend" ("host:port", by default
     * "203.0.113.10:80"); the web pages are served on the next port.
     */
    public static String backendUrl(int portOffset, String path) {
        String[] hostPort = System.getProperty("bzdd.backend", "203.0.113.10:80").split(":");
        return "http://" + hostPort[0] + ":" + (Integer.parseInt(hostPort[1]) + portOffset) + path;
    }

    /**
     * One client is reused for every request, so all calls share its connection pool and threads.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }

        return httpClient;
    }

    /**
     * Uses root.instance as the context, so the root activity must exist before this runs, and it
     * must run before api or req is read.
     */
    public static void registerWeChat() {
        api = WXAPIFactory.createWXAPI(root.instance, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test"; // 用于保持请求和回调的状态，授权请求后原样带回给第三方
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = 0;
        try {
            // The internal R$dimen class holds resource ids as static int fields; the value of
            // status_bar_height is the id, which is then resolved to pixels. Any reflection or
            // lookup failure leaves the result at 0.
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject2 = localClass.newInstance();
            resourceId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject2).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前应用的版本号
     *
     * @param context 上下文
     * @return 当前应用的版本号
     */
    public synchronized int getVersionCode(Context context) {
        // Stays 0 if the package lookup throws.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前应用的版本名称
     *
     * @param context 上下文
     * @return 当前应用的版本名称
     */
    public synchronized String getVersionName(Context context) {
        // Stays null if the package lookup throws.
        String versionName = null;
        try {
            // 获取软件版本名称，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public boolean isProxyEnabled() {
        // Reads the standard JVM proxy properties. It returns true only when the host is set and
        // the port is present and not -1; a non-numeric port throws NumberFormatException.
        String proxyHost = System.getProperty("http." + "proxy" + "Host");
        String portStr = System.getProperty("http." + "proxy" + "Port");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));

        return proxyHost != null && proxyPort != -1;
    }

    public void uploadData(RequestParams params) {
        // new Handler() binds to the calling thread's Looper, so this branch needs a thread that
        // has one. After 3000 ms the activity finishes and the process exits.
        if ( getInstance().isProxyEnabled() ) {
            getInstance().showToast(MainActivity.instance, "网络异常，3秒后退出！");
            new Handler().postDelayed(new Runnable() {
                public void run() { MainActivity.instance.finish(); System.exit(0); }
            }, 3000);
        } else {
            final JSONArray command = new JSONArray();

            JSONObject json = new JSONObject();

            // resolve() runs before any field is read, so whatever it sets is what gets sent.
            params.resolve();
            // Positions are fixed: action at 0, userId at 1, arg2 to arg10 at 2 to 10. The 19
            // nulls that follow pad the array to 30 entries.
            command.put(params.action);
            command.put(params.userId);
            command.put(params.arg2);
            command.put(params.arg3);
            command.put(params.arg4);
            command.put(params.arg5);
            command.put(params.arg6);
            command.put(params.arg7);
            command.put(params.arg8);
            command.put(params.arg9);
            command.put(params.arg10);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);
            command.put(null);

            try {
                // The reply is read back from the same "0" key.
                json.put("0", command);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final OkHttpClient httpClient = getHttpClient();

            FormBody formBody = new FormBody.Builder().add("value", json.toString()).build();

            Request.Builder builder = new Request.Builder();
            builder.url(backendUrl(0, "/rlgx/6571/getvalue"));
            builder.post(formBody);
            // enqueue returns at once. The callbacks run on an OkHttp worker thread, not the UI
            // thread, so handleMessage is called off the main thread.
            httpClient.newCall(builder.build()).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The body must be a JSON object whose "0" entry is an array with a string
                        // first element; handleMessage then receives the whole object, not just
                        // the array. Malformed JSON is only logged.
                        JSONObject responseJson = new JSONObject(response.body().string());
                        JSONArray array = (JSONArray) responseJson.get("0");
                        String methodName = array.getString(0);

                        // The handler is created on the first reply if nothing else has created
                        // it.
                        if (JsBridgeHandler.instance == null)
                            JsBridgeHandler.instance = new JsBridgeHandler();
                        JsBridgeHandler.instance.handleMessage(methodName, responseJson);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });
        }
    }

    public Boolean checkThreshold() {
        // The tiny nudge before truncation keeps values such as 1.5, stored as 1.4999999, from
        // dropping to 1.4. new BigDecimal(float) takes the exact binary value, so the nudge is
        // what makes this work.
        float xianjin = (float)MainActivity.userInfo.gold / 10000 + 0.00001f;

        float shui = MainActivity.userInfo.cash + 0.00001f;

        BigDecimal bigDecimal1 = new BigDecimal(xianjin);
        BigDecimal bigDecimal2 = new BigDecimal(shui);

        // Each amount is truncated to one decimal before the sum. Example: gold 125000 gives 12.5
        // and cash 2.49 gives 2.4; the sum is 14.9, which is below 15, so the result is false.
        float xijiny = bigDecimal1.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        float shuiy = bigDecimal2.setScale(1, BigDecimal.ROUND_DOWN).floatValue();

        double result = xijiny+shuiy;


        if (result >= 15)
            return true;
        else if (result < 15)
            return false;
        else
            return null;
    }

    /**
     * A null static instance means that screen has not been created, so it is skipped. Each task
     * is posted through its own activity's runOnUiThread, so this may be called from any thread.
     */
    public void refreshActivities() {
        HomeFragment f1 = HomeFragment.instance;
        if (f1 != null)
            root.instance.runOnUiThread(new RefreshExchangeButtonTask(f1));

        MineFragment f2 = MineFragment.instance;
        if (f2 != null)
            MineFragment.hostActivity.runOnUiThread(new MineRefreshTask(f2));

        YuleFragment f3 = YuleFragment.instance;
        if (f3 != null)
            YuleFragment.activity.runOnUiThread(new RefreshStatusTask(f3));

        HeshuiFragment f4 = HeshuiFragment.instance;
        if (f4 != null)
            HeshuiFragment.activity.runOnUiThread(new HeshuiRefreshTask(f4));

        duihuanxianjin d5 = duihuanxianjin.instance;
        if (d5 != null)
            d5.runOnUiThread(new DuihuanRefreshTask(d5));

        zhuanpan d6 = zhuanpan.instance;
        if (d6 != null)
            d6.runOnUiThread(new ZhuanpanRefreshTask(d6));

        yaoqianshu d7 = yaoqianshu.instance;
        if (d7 != null)
            d7.runOnUiThread(new YaoqianshuRemainTextTask(d7));

        zajindan d8 = zajindan.instance;
        if (d8 != null)
            d8.runOnUiThread(new RefreshRemainingTask(d8));

        dabiaosai d9 = dabiaosai.instance;
        if (d9 != null)
            d9.runOnUiThread(new DabiaosaiRefreshTask(d9));

    }

    /**
     * Gives the seconds from dt1 to dt2, negative if dt2 is earlier, truncated toward zero.
     * Example: 1500 ms apart gives 1. The int cast wraps for spans beyond about 68 years.
     */
    public int secondsBetween(Date dt1, Date dt2)
    {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(dt1);
        long time1 = aCalendar.getTimeInMillis();
        aCalendar.setTime(dt2);
        long time2 = aCalendar.getTimeInMillis();

        long seconds = (time2 - time1) / 1000;

        return (int) seconds;
    }

    public int pxToDp(int px) {
        // Divides by density and adds 0.5 to round. Example: 100 px at density 3.0 gives 33.33 +
        // 0.5, truncated to 33.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    public void startPolling(String methodName) {
        // Overwrites MainActivity.pollTimer with a fresh Timer that runs TimerCancelTask every 100
        // ms, starting at once. It does not cancel a timer already stored there.
        MainActivity.pollTimer = new Timer();
        MainActivity.pollTimer.schedule(new TimerCancelTask(this, methodName), 0, 100);
    }

    public Integer randomInRange(int min, int max) {
        Random rand = new Random();
        // Both ends are inclusive. Example: min 3, max 5 gives nextInt(3), which is 0 to 2, plus
        // 3, which is 3 to 5. If max is less than min, nextInt throws.
        int result = rand.nextInt(max - min + 1) + min;
        return result;
    }

    public void setAlarm(int hour, int minutes) {
        // Listing all seven days makes the alarm repeat every day.
        List days = new ArrayList();
        days.add(Calendar.MONDAY);
        days.add(Calendar.TUESDAY);
        days.add(Calendar.WEDNESDAY);
        days.add(Calendar.THURSDAY);
        days.add(Calendar.FRIDAY);
        days.add(Calendar.SATURDAY);
        days.add(Calendar.SUNDAY);

        // Asks the system clock app to create the alarm without showing its UI. startActivity
        // throws ActivityNotFoundException if no app handles this action.
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        intent.putExtra(AlarmClock.EXTRA_MESSAGE,"[步赚多多]提醒喝水打卡");
        intent.putExtra(AlarmClock.EXTRA_HOUR, hour);
        intent.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
        intent.putExtra(AlarmClock.EXTRA_VIBRATE, true);
        // The cast picks the putExtra overload that takes an ArrayList of integers.
        intent.putExtra(AlarmClock.EXTRA_DAYS, (ArrayList) days);
        intent.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE,AlarmClock.ALARM_SEARCH_MODE_LABEL);
        root.instance.startActivity(intent);
    }

    public void showToast(Context context, String message) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show(); }
}
