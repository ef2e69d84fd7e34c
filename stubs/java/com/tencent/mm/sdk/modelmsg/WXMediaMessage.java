// Stand-in for the WeChat sign-in and share SDK (com.tencent.mm.sdk.*): the shared message
// (app/ui/YuleFragment: new WXMediaMessage(webpage), title, description, thumbData = JPEG bytes).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String title;
    public String description;
    /**
     * Unchecked here, while the real SDK rejects thumbnails over 32 KB.
     */
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message carries (here only a web page, WXWebpageObject). */
    public interface IMediaObject {
    }
}
