// Stand-in for the HTTP client that the code uses under shortened names (c.*): the client.
// Written from its callers (app/net/AppUtils, com/zennolia/bzdd/root, app/update/UpdateDownloader):
// `new v()` and `a(y request)` giving a call. Hands on to the served okhttp3 client.
package c;

import okhttp3.OkHttpClient;

public class v {
    public final OkHttpClient client = new OkHttpClient();

    /** Prepares the call for the request; `((x) call).a(callback)` sends it. */
    public d_2 a(y request) {
        return new x(client.newCall(request.request));
    }
}
