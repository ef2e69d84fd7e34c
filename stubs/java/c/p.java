// Stand-in for the HTTP client that the code uses under shortened names (c.*): a form body.
// AppUtils builds it from names and values that it has already form-encoded with s.c(...), so they
// go into the body as they are: name=value pairs joined with '&', as
// application/x-www-form-urlencoded. Wraps an okhttp3.RequestBody.
package c;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class p {
    public final RequestBody body;

    public p(List<String> names, List<String> values) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                form.append('&');
            }
            form.append(names.get(i)).append('=').append(values.get(i));
        }
        body = RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form.toString());
    }
}
