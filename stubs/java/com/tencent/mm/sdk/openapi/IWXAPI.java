// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the API object
// (app/net/AppUtils: WXAPIFactory.createWXAPI(...), registerApp(appId); app/ui/YuleFragment:
// sendReq(req)). There is no WeChat here: nothing is sent anywhere. The object records the last
// request it was sent in lastReq (for tests to read); sendReq answers true once the app is
// registered, false before.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class IWXAPI {
    public final Context context;
    public String appId;
    public boolean registered;
    public BaseReq lastReq;

    public IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        registered = true;
        return true;
    }

    public boolean sendReq(BaseReq req) {
        lastReq = req;
        return registered;
    }
}
