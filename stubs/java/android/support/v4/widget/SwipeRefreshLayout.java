/*
 * Stand-in for android.support.v4.widget.SwipeRefreshLayout (support library 21+), which the app's
 * support-v4 r7 lacks. The real class (com.android.support:swiperefreshlayout:28.0.0) can't run
 * beside r7: its constructor needs support-compat 28 (NestedScrollingParentHelper,
 * NestedScrollingChildHelper, ViewCompat.setElevation), whose jar holds 32 classes under the same
 * names as r7's (ViewCompat, NotificationCompat.Builder, ...). This one holds one child filling it;
 * a drag down while the child is at its top, longer than PULL_DISTANCE dp, sets it refreshing and
 * calls the listener. It draws no spinner.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int PULL_DISTANCE = 64;

    private OnRefreshListener listener;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (getChildCount() > 0) {
            getChildAt(0).measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                            MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            getChildAt(0).layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(),
                    b - t - getPaddingBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (!isEnabled() || refreshing || child == null || child.canScrollVertically(-1)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            // Counts raw finger travel from the down point. The support class halves the drag
            // before comparing it with its 64 dp, so it needs about twice this travel.
            float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
            if (pulled > PULL_DISTANCE && !refreshing) {
                refreshing = true;
                if (listener != null) {
                    // Called at once during the up event, whereas the support class calls the
                    // listener when its spinner animation ends.
                    listener.onRefresh();
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
