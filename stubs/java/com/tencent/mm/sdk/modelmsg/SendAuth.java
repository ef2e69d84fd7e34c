// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the sign-in request
// (app/net/AppUtils.registerWeChat sets scope and state). Nothing is sent anywhere.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
