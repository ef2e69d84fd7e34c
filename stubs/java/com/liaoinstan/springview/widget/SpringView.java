// Stand-in for the SpringView pull-to-refresh layout (com.liaoinstan.springview): a small working
// version of it. The app uses it in app/ui/YuleFragment, app/ui/RefreshListener,
// app/ui/RefreshSpringTask, app/widget/refresh/RefreshHeader and layout yulefragment.
//
// A FrameLayout holding one content child (contentView). When the content cannot scroll further
// up, a vertical drag down on it pulls it down (half the finger's distance) and shows the header
// set with setHeader (a DragHander: type FOLLOW slides the header in above the content, OVERLAP
// uncovers it behind the content). Let go past the header's height (60dp without a header or before
// it is measured), it stays open and the listener's onRefresh() is called; let go earlier, it
// springs back. A drag up at the bottom of the content does the same with onLoadmore(), without a
// footer view. Which of the two calls are given is set by give (TOP, BOTTOM, BOTH). setEnableHeader
// / setEnableFooter(false) turn the drags off. callFresh() opens the header and calls onRefresh()
// from code. onFinishFreshAndLoad() ends a refresh or load: it closes the layout once the finger is
// off the content and the content sits at an edge that give allows (finishTask;
// app/ui/RefreshSpringTask does the same steps).
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    /** How the header shows while the content is pulled down. */
    public enum Type {
        /** The header stays in place behind the content, which slides off it. */
        OVERLAP,
        /** The header slides in above the content, following it. */
        FOLLOW
    }

    /** Which listener calls a drag may give: onRefresh (TOP), onLoadmore (BOTTOM) or both. */
    public enum Give {
        BOTH, TOP, BOTTOM
    }

    /** Told when the user pulls to refresh (down) or to load more (up). */
    public interface OnFreshListener {
        void onRefresh();

        default void onLoadmore() {
        }
    }

    /**
     * The header shown above the content while it is pulled down and during a refresh. getView
     * makes the header's view; it should come unattached (inflater.inflate(layout, viewGroup,
     * false)), SpringView adds it itself. The other calls are optional.
     */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** The content is pulled dy pixels down (0 when it is back in place). */
        default void onDropAnim(View rootView, int dy) {
        }

        /** The pull went past (true) or back under (false) the height that starts a refresh. */
        default void onLimitDes(View rootView, boolean pastLimit) {
        }

        /** The refresh started; the header stays open. */
        default void onStartAnim() {
        }

        /** The refresh finished; the header is closed. */
        default void onFinishAnim() {
        }
    }

    public Type type = Type.FOLLOW;
    public Give give = Give.BOTH;
    public OnFreshListener listener;
    public DragHander header;
    public View headerView;
    /** The content child. */
    public View contentView;
    public boolean enableHeader = true;
    public boolean enableFooter = true;
    /** A finger is dragging the content. */
    public boolean isMoving;
    /** A refresh (or load) was started and waits for onFinishFreshAndLoad. */
    public boolean isRefreshing;
    /** onFinishFreshAndLoad came while a finger was on the content; it runs when the finger lifts. */
    public boolean finishPending;
    /** How far the content is moved down (negative: up), in pixels. */
    public int offset;
    /** Where the content rests during a refresh or load. */
    public int refreshOffset;

    private final int touchSlop;
    private float downY;
    private int dragStartOffset;
    private boolean draggingDown;
    private boolean pastLimit;

    /** The steps of onFinishFreshAndLoad (the same as app/ui/RefreshSpringTask). */
    public final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finishPending = false;
            if (!isMoving && isRefreshing) {
                boolean top = isChildScrollToTop() && (give == Give.TOP || give == Give.BOTH);
                boolean bottom = isChildScrollToBottom() && (give == Give.BOTTOM || give == Give.BOTH);
                if (top || bottom) {
                    resetPosition();
                }
            }
        }
    };

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && child != headerView) {
            contentView = child;
        }
    }

    public void setType(Type type) {
        this.type = type;
        moveTo(offset);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnableHeader(boolean enable) {
        enableHeader = enable;
    }

    public void setEnableFooter(boolean enable) {
        enableFooter = enable;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        View view = header.getView(LayoutInflater.from(getContext()), this);
        if (view == this) {
            // inflated into this layout: the header is the child added last
            view = getChildAt(getChildCount() - 1);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerView = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        moveTo(offset);
    }

    /** Opens the header and calls onRefresh, as a pull would. */
    public void callFresh() {
        if (!isRefreshing) {
            startRefresh(true);
        }
    }

    /** Ends the refresh or load: see finishTask. Waits for a dragging finger to lift. */
    public void onFinishFreshAndLoad() {
        finishPending = true;
        if (!isMoving) {
            finishTask.run();
        }
    }

    /** True when the content cannot scroll further up (it shows its top). */
    public boolean isChildScrollToTop() {
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    /** True when the content cannot scroll further down (it shows its bottom). */
    public boolean isChildScrollToBottom() {
        return contentView == null || !contentView.canScrollVertically(1);
    }

    /** Moves the content back in place and, if a refresh or load was running, ends it. */
    public void resetPosition() {
        // In this stub the content jumps back at once, unlike SpringView, which scrolls it back
        // over a short animation.
        moveTo(0);
        if (isRefreshing) {
            isRefreshing = false;
            if (header != null) {
                header.onFinishAnim();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isMoving = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return isMoving || startDrag(ev.getY());
            default:
                return isMoving;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isMoving = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isMoving || startDrag(ev.getY())) {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoving) {
                    isMoving = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && enableHeader && isChildScrollToTop()) {
            draggingDown = true;
        } else if (dy < -touchSlop && enableFooter && isChildScrollToBottom()) {
            draggingDown = false;
        } else {
            return false;
        }
        isMoving = true;
        downY = y;
        dragStartOffset = offset;
        pastLimit = Math.abs(offset) >= limit();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void drag(float y) {
        int to = dragStartOffset + Math.round((y - downY) / 2);
        to = draggingDown ? Math.max(to, 0) : Math.min(to, 0);
        moveTo(to);
        boolean past = Math.abs(to) >= limit();
        if (past != pastLimit) {
            pastLimit = past;
            if (header != null && draggingDown) {
                header.onLimitDes(headerView, past);
            }
        }
    }

    private void release() {
        if (finishPending) {
            finishTask.run();
        }
        if (isRefreshing) {
            moveTo(refreshOffset);
        } else if (offset >= limit() && (give == Give.TOP || give == Give.BOTH)) {
            startRefresh(true);
        } else if (-offset >= limit() && (give == Give.BOTTOM || give == Give.BOTH)) {
            startRefresh(false);
        } else {
            moveTo(0);
        }
    }

    private void startRefresh(boolean top) {
        isRefreshing = true;
        refreshOffset = top ? limit() : -limit();
        moveTo(refreshOffset);
        if (top && header != null) {
            header.onStartAnim();
        }
        if (listener != null) {
            if (top) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        }
    }

    /** The pull that starts a refresh: the header's height, else 60dp. */
    private int limit() {
        int height = headerView != null ? Math.max(headerView.getHeight(), headerView.getMeasuredHeight()) : 0;
        return height > 0 ? height : Math.round(60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int y) {
        offset = y;
        if (contentView != null) {
            contentView.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(type == Type.FOLLOW ? y - limit() : 0);
        }
        if (header != null && y >= 0) {
            header.onDropAnim(headerView, y);
        }
    }
}
