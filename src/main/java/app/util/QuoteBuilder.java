/*
 * Each helper appends to the builder the caller passes in and then returns or shows its whole
 * content, so a builder reused across calls keeps the earlier text.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Small static text helpers shared by the screens.
 */
public class QuoteBuilder {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The amount text times factor, e.g. ("10", 3, sb, "") gives "30". */
    public static String scaleAmount(String amount, int factor, StringBuilder sb, String suffix) {
        // parseInt throws NumberFormatException for text that is not a plain integer, such as
        // "+10".
        return sb.append(Integer.parseInt(amount) * factor).append(suffix).toString();
    }

    public static String appendAll(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static void setJoinedText(StringBuilder sb, Object value, String suffix, TextView textView) {
        textView.setText(sb.append(value).append(suffix));
    }

    public static boolean tagEquals(View view, String tag) {
        // The tag argument is the receiver, so a view with no tag gives false rather than
        // throwing.
        return tag.equals(view.getTag());
    }

    public static boolean extraEquals(Activity activity, String key, String value) {
        return value.equals(activity.getIntent().getStringExtra(key));
    }
}
