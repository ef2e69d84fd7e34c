// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the common type of the
// requests passed to IWXAPI.sendReq (SendAuth.Req in app/net/AppUtils, SendMessageToWX.Req in
// app/ui/YuleFragment). transaction is a tag the caller sets. Nothing is sent anywhere.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
