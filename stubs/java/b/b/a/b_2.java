// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): the entry point.
// Caller (com/zennolia/bzdd/chengyu.refreshUi):
//   b_2.d(activity).j(url).h(placeholderRes) -> request i; request.a(new e_2().n(new g<>(new x(30)), true)).t(imageView)
// Decision: a small replacement, not thin classes over Glide. Glide is not on this build's class path
// (it is an AAR with several AAR dependencies, its own engine threads and an annotation-processor
// module), and the one use here needs only: placeholder at once, the URL fetched on a background
// thread with the served okhttp3, decoded with BitmapFactory, transformed (rounded corners), and set
// on the ImageView on the main thread.
package b.b.a;

import android.app.Activity;

public class b_2 {
    /** The request manager for the activity. */
    public static k d(Activity activity) {
        return new k(activity);
    }
}
