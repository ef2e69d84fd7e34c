// Stand-in for the HTTP client that the code uses under shortened names (c.*): the callback.
// Implemented by app/net/AppUtils (anonymous) and app/update/UpdateDownloader: a(call, response)
// when a response arrives (on a background thread), b(call, error) when the request failed.
package c;

import java.io.IOException;

public interface e_2 {
    void a(d_2 call, a0 response) throws IOException;

    void b(d_2 call, IOException e);
}
