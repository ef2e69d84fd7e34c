// Stand-in for the HTTP client that the code uses under shortened names (c.*): the call.
// Callers cast the d_2 from v.a(y) to x and call a(e_2 callback), which sends the request in the
// background and answers on the callback (e_2.a on a response, e_2.b on a failure).
// Hands on to okhttp3.Call.enqueue.
package c;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class x implements d_2 {
    public final Call call;

    public x(Call call) {
        this.call = call;
    }

    public void a(final e_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call okCall, IOException e) {
                callback.b(x.this, e);
            }

            @Override
            public void onResponse(Call okCall, Response response) throws IOException {
                callback.a(x.this, new a0(response));
            }
        });
    }
}
