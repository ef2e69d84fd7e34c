// Stand-in for the HTTP client that the code uses under shortened names (c.*): the response.
// Callers read the body from the public field g (AppUtils: response.g.A()). Wraps okhttp3.Response.
package c;

import okhttp3.Response;

public class a0 {
    public final Response response;
    /** The body. */
    public final b0 g;

    public a0(Response response) {
        this.response = response;
        this.g = new b0(response.body());
    }
}
