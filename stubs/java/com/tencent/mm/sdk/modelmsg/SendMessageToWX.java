// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the share request
// (app/ui/YuleFragment sets transaction, message and scene = WXSceneSession, a chat with a friend).
// Nothing is sent anywhere.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    /**
     * Unlike the real SDK, only the friend-chat scene exists.
     */
    public static class Req extends BaseReq {
        /** Share into a chat with a friend. */
        public static final int WXSceneSession = 0;

        public WXMediaMessage message;
        public int scene;
    }
}
