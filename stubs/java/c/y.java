// Stand-in for the HTTP client that the code uses under shortened names (c.*): the request and its
// builder y.a_2. Callers: `new y.a_2()`, d(url), c("POST", form body) (AppUtils; root leaves the
// method at GET), a() giving the request. Wraps okhttp3.Request.
package c;

import okhttp3.Request;

public class y {
    public final Request request;

    public y(Request request) {
        this.request = request;
    }

    public static class a_2 {
        public final Request.Builder builder = new Request.Builder();

        /** Sets the URL. */
        public a_2 d(String url) {
            builder.url(url);
            return this;
        }

        /** Sets the method and the body. */
        public a_2 c(String method, p body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        /** Builds the request. */
        public y a() {
            return new y(builder.build());
        }
    }
}
