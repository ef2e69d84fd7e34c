/*
 * A full-screen test page with four buttons driving an interstitial ad. Open and load both discard
 * any current ad and start a fresh load into interstitialAd. When onADReceive arrives, a picture
 * ad is shown at once, while a video ad gets this activity as its media listener and is shown from
 * onVideoCached. The show and close buttons act only when an ad object exists. Load failures are
 * toasted, video errors are logged, and onDestroy closes and destroys the ad.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.AppUtils;

import com.bakul.fhsj.R;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class test6 extends Activity implements View.OnClickListener, UnifiedInterstitialADListener,UnifiedInterstitialMediaListener {

    public static test6 instance;
    public TextView openButton;//打开
    public TextView loadButton;//加载
    public TextView showButton;//展示
    public TextView closeButton;//关闭
    /**
     * Replaced on every open or load click, and nulled in onDestroy.
     */
    public UnifiedInterstitialAD interstitialAd;//插屏视频拉取


    public LinearLayout positionContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无刘海
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        setContentView(R.layout.test6);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // All four buttons send their clicks to onClick, which switches on the view id.
        openButton = (TextView) findViewById(R.id.open_test6);
        openButton.setOnClickListener(this);
        loadButton = (TextView) findViewById(R.id.load_test6);
        loadButton.setOnClickListener(this);
        showButton = (TextView) findViewById(R.id.show_test6);
        showButton.setOnClickListener(this);
        closeButton = (TextView) findViewById(R.id.close_test6);
        closeButton.setOnClickListener(this);



        LinearLayout rootView = (LinearLayout) findViewById(R.id.tiaozhengweizhibottom_test6);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adcontent_test6);
        positionContainer = (LinearLayout) findViewById(R.id.tiaozhengweizhi_test6);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,AppUtils.getInstance().getStatusBarHeight(instance),0,0);
        positionContainer.setLayoutParams(params);//只能是LayoutParams

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Open and load share one path: both start a new request.
            case R.id.open_test6:
            case R.id.load_test6:
                /**
                 * 步骤2：创建UnifiedInterstitialAD对象，参数分别是 context、posId、UnifiedInterstitialAD的监听器
                 */
                // 每次展示插屏广告前都需要重新加载
                if (interstitialAd != null) {
                    // The old ad is closed and destroyed before it is replaced, so it is neither
                    // left on screen nor kept alive.
                    interstitialAd.close();
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                interstitialAd = new UnifiedInterstitialAD(instance,
                        // 联盟产品ID
                        "YOUR_INTERSTITIAL_POS_ID", this);
                interstitialAd = interstitialAd;
                interstitialAd.setVideoPlayPolicy(1);
                // The outcome arrives in onADReceive or onNoAD.
                interstitialAd.loadAD();
                break;
            case R.id.show_test6:
                // Before the first load there is no ad object, so the click does nothing.
                if (null != interstitialAd) {
                    interstitialAd.show();
                }
                break;
            case R.id.close_test6:
                if (null != interstitialAd) {
                    interstitialAd.close();// 若已展示插屏广告，可通过close方法关闭插屏广告
                }
                break;
        }
    }

    /**
     * 插屏广告加载成功，可在此回调展示插屏广告
     */
    @Override
    public void onADReceive() {
        /**
         * 步骤3：在收到onADReceive回调后展示插屏广告
         */
        //如果是视频广告，通过MediaListener中的onVideoCached确保视频缓存后调用show；
        // 如果是图文插屏，可以直接调用show
        if (interstitialAd.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            interstitialAd.setMediaListener(this); // 设置Video的回调
            // 视频插屏需要设置MediaListener，在onVideoCached时展示广告
        } else {
            interstitialAd.show();  // 在广告ready的时候，可以调用show接口展示广告
        }

    }

    @Override
    public void onVideoCached() {
        //插屏广告视频流物料缓存成功回调，
        // 如果广告加载时是视频流，需要对onVideoCached进行监听，
        // 确保缓存成功后调用show进行展示
        interstitialAd.show();
    }

    @Override
    public void onVideoError(AdError adError) {

        // Logged under the tag "interstitialtest" with the SDK's error code and message.
        Log.e("interstitialtest","onVideoError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long arg0) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {


    }
    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }
    /**
     * 插屏广告曝光回调
     */
    @Override
    public void onADExposure() {

    }

    /**
     * 关闭插屏广告的回调
     */
    @Override
    public void onADClosed() {

    }

    /**
     * 点击插屏广告的回调
     */
    @Override
    public void onADClicked() {

    }

    /**
     * 点击插屏广告以后即将离开应用时调用
     */
    @Override
    public void onADLeftApplication() {

    }

    /**
     * 当广告打开浮层的时候调用，如打开内置浏览器、内容详情页等
     */
    @Override
    public void onADOpened() {

    }

    /**
     * 广告加载失败的回调
     */
    @Override
    public void onNoAD(AdError adError) {
        // The error code and message are formatted with the default locale and shown as a long
        // toast.
        Toast.makeText(this,
                String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the cleanup in onClick: close, destroy, then clear the field.
        if (interstitialAd != null) { interstitialAd.close();
            interstitialAd.destroy(); interstitialAd = null; }
    }

}
