// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the answer to a request,
// handed to IWXAPIEventHandler.onResp (com.bakul.fhsj.wxapi.WXEntryActivity reads errCode).
// transaction is the tag of the request it answers.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /**
     * Unlike the real SDK, only ERR_OK is defined here, with no failure codes.
     */
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String transaction;
}
