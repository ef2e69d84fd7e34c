// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): makes the API object
// (app/net/AppUtils: createWXAPI(context, appId, true)). The flag asks for signature checks, which
// this stand-in has nothing to check against, so it is ignored.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI(context, appId);
    }
}
