// Stand-in for the HTTP client that the code uses under shortened names (c.*): the response body
// (field a0.g). A() gives the whole body as a string (AppUtils); b() the body as a byte stream and
// c() its length in bytes, -1 when unknown (for app/update/UpdateDownloader). Wraps
// okhttp3.ResponseBody; reading the body to its end with A() closes it, a reader of b() closes the
// stream itself.
package c;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public class b0 {
    public final ResponseBody body;

    public b0(ResponseBody body) {
        this.body = body;
    }

    /** The body as a string. A failed read is thrown unchecked, since AppUtils catches none. */
    public String A() {
        try {
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The body as a byte stream. */
    public InputStream b() {
        return body.byteStream();
    }

    /** The body's length in bytes, or -1 when the server did not say. */
    public long c() {
        return body.contentLength();
    }
}
