// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): the request
// manager returned by b_2.d(activity). See b_2 for the decision to replace rather than wrap Glide.
package b.b.a;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class k {
    public final Activity activity;

    public k(Activity activity) {
        this.activity = activity;
    }

    /** A request that loads the image at url. */
    public i<Drawable> j(String url) {
        return new i<Drawable>(url);
    }
}
