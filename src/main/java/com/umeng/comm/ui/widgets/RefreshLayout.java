/*
 * Pull-to-refresh container that treats its first child as a ListView, listens to that list's
 * scrolling, and calls the load-more listener when scrolling stops with the last row visible. The
 * refresh gesture comes from SwipeRefreshLayout, and load-more can be switched off.
 */
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的列表，滑到底部停下时加载更多。内含一个 ListView。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * 滑到列表底部时的回调
     */
    public static interface OnLoadMoreListener {
        void onLoadMore();
    }

    private ListView listView;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's first child must be a ListView, or this cast fails; setAdapter needs this
        // assignment to have run.
        listView = (ListView) getChildAt(0);
        // This replaces any scroll listener set on the list elsewhere.
        listView.setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 是否在滑到底部时加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only on the transition to idle, so one scroll ends in at most one call. With 20
        // rows, a last visible position of 19 triggers it and 18 does not; an empty list never
        // triggers it.
        if (scrollState == SCROLL_STATE_IDLE && loadMoreEnabled && loadMoreListener != null
                && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Left empty, because load-more is decided only when scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }
}
