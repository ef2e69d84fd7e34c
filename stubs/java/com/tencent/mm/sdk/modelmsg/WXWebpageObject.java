// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): a shared web page
// (app/ui/YuleFragment sets webpageUrl).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    /**
     * Unchecked here, while the real SDK rejects an empty or overlong URL.
     */
    public String webpageUrl;
}
