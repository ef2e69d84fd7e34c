// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): a load request.
// h(resId) sets the placeholder, a(options) applies options (their transformation), t(imageView)
// starts the load: the placeholder is shown at once, the URL is fetched with okhttp3 on a background
// thread, decoded with BitmapFactory, transformed, and set on the view on the main thread. A newer
// load into the same view wins over an older one still running. A failed load leaves the
// placeholder. See b_2 for the decision to replace rather than wrap Glide.
package b.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import b.b.a.n.m;
import b.b.a.r.a_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class i<T> {
    static final OkHttpClient client = new OkHttpClient();
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The last request started into each view (touched on the main thread only). */
    static final Map<ImageView, i<?>> latest = new WeakHashMap<ImageView, i<?>>();

    public final String url;
    public int placeholder;
    public m<Bitmap> transformation;

    public i(String url) {
        this.url = url;
    }

    /** Sets the placeholder drawable resource. */
    public i<T> h(int placeholderResId) {
        placeholder = placeholderResId;
        return this;
    }

    /** Applies the options. */
    public i<T> a(a_2<?> options) {
        transformation = options.transformation;
        return this;
    }

    /** Loads into the view. */
    public void t(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        latest.put(view, this);
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (Exception e) {
                    Log.w("ImageLoader", "load failed: " + url, e);
                }
                if (bitmap == null) {
                    return;
                }
                if (transformation != null) {
                    bitmap = transformation.transform(bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (latest.get(view) == i.this) {
                            latest.remove(view);
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        }, "image-load");
        loader.setDaemon(true);
        loader.start();
    }
}
