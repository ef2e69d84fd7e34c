/*
 * The SDK result goes to handleIntent, which calls onResp on this page. The page then finishes at
 * once, since it has no screen of its own.
 */
package com.bakul.fhsj.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zennolia.bzdd.MainActivity;

import app.net.AppUtils;
import app.net.RequestParams;

/**
 * The WeChat SDK's callback: the SDK starts this page (its class name and package are the SDK's
 * rule) with its answer to a request. A successful share asks the backend for the share reward,
 * whose fenxiangjiangli reply shows it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Boolean.TRUE.equals treats a null flag as false, so only a successful response after a
        // share marked in the shared state claims a reward.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && Boolean.TRUE.equals(MainActivity.shareState.shareinghaoyou)) {
            // The flag is cleared before the request is sent, so a repeated response does not ask
            // twice.
            MainActivity.shareState.shareinghaoyou = Boolean.FALSE;
            RequestParams params = new RequestParams();
            params.action = "fenxiangjiangli";
            params.userId = MainActivity.gameData.userId;
            AppUtils.getInstance().uploadData(params);
        }
    }
}
