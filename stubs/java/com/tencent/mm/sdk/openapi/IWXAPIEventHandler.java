// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): what IWXAPI.handleIntent
// hands an answer to (com.bakul.fhsj.wxapi.WXEntryActivity).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /**
     * The real interface also declares onReq for requests from WeChat.
     */
    void onResp(BaseResp resp);
}
