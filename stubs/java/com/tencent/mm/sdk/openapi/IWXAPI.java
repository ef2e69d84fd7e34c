// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the API object
// (app/net/AppUtils: WXAPIFactory.createWXAPI(...), registerApp(appId); app/ui/YuleFragment:
// sendReq(req); com.bakul.fhsj.wxapi.WXEntryActivity: handleIntent(intent, handler)). There is no
// WeChat here: nothing is sent anywhere. The object records the last request it was sent in lastReq
// (for tests to read); sendReq answers true once the app is registered, false before. A share
// (SendMessageToWX.Req) is answered as WeChat answers it: by starting the app's
// <package>.wxapi.WXEntryActivity with a successful response carrying the request's transaction.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class IWXAPI {
    private static final String ERR_CODE = "errCode", TRANSACTION = "transaction";

    public final Context context;
    public String appId;
    public boolean registered;
    public BaseReq lastReq;

    public IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Always succeeds, while the real SDK can fail when WeChat is absent.
     */
    public boolean registerApp(String appId) {
        this.appId = appId;
        registered = true;
        return true;
    }

    /**
     * Arguments are not checked here, while the real SDK returns false when the request's
     * checkArgs fails.
     */
    public boolean sendReq(BaseReq req) {
        lastReq = req;
        // Sign-in requests get no answer here, while WeChat answers them with an authorization
        // response.
        if (registered && req instanceof SendMessageToWX.Req) {
            Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK).putExtra(TRANSACTION, req.transaction);
            context.startActivity(answer);
        }
        return registered;
    }

    /** Hands the response an intent of sendReq carries to the handler; false for any other intent. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
