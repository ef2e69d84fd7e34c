// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the common type of the
// requests: SendAuth.Req (built by app/net/AppUtils.registerWeChat, which does not send it) and
// SendMessageToWX.Req (passed to IWXAPI.sendReq by app/ui/YuleFragment). transaction is a tag the
// caller sets. Nothing is sent anywhere.
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the WeChat SDK's BaseReq, this stub has no openId field and no getType, checkArgs or
 * bundle methods.
 */
public abstract class BaseReq {
    public String transaction;
}
