/*
 * SpringView calls getView once to get the header, then onLimitDes as the drag crosses its limit,
 * onStartAnim when refreshing starts and onFinishAnim when it ends. textView is created only in
 * getView, so those callbacks rely on it having run first.
 */
package app.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/**
 * The pull-to-refresh header YuleFragment gives its SpringView: one line of text that tells whether
 * letting go refreshes.
 */
public class RefreshHeader implements SpringView.DragHander {
    public final Context context;
    public TextView textView;

    public RefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // This is 16 dp in pixels: density 2.0 gives 32 px and density 1.5 gives 24 px.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText("下拉刷新");
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean pastLimit) {
        // pastLimit is true while the drag is beyond the refresh limit.
        textView.setText(pastLimit ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在刷新");
    }

    @Override
    public void onFinishAnim() {
        textView.setText("下拉刷新");
    }
}
