package com.weltazo.point.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A scrolling list of adapter rows. The scrolling and view recycling are done by an inner
 * {@link ListView} that fills this view; its clicks and scroll events are reported with this view
 * as the source.
 */
public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

	/** Scroll callbacks; the scroll states are those of {@link AbsListView.OnScrollListener}. */
	public interface OnScrollListener {
		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

		void onScrollStateChanged(PLA_AbsListView view, int scrollState);
	}

	/** The inner list; its positions include the header and footer rows. */
	protected final ListView listView;
	private ListAdapter adapter;
	private OnScrollListener onScrollListener;

	public PLA_AbsListView(Context context) {
		this(context, null);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		listView = new ListView(context);
		listView.setOnScrollListener(new InnerScrollListener());
		listView.setOnItemClickListener(new InnerClickListener());
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	/** Adds a fixed row above the adapter rows, after the rows already added. */
	public void addHeaderView(View view) {
		listView.addHeaderView(view);
	}

	/** Sets the drawable drawn behind a pressed or selected row. */
	public void setItemSelector(int drawableRes) {
		listView.setSelector(drawableRes);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	/** A row of the inner list was clicked; the default reports it to the item click listener. */
	protected void onListItemClick(View view, int position, long id) {
		performItemClick(view, position, id);
	}

	/** Hook for subclasses, called before the scroll listener. */
	protected void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** Hook for subclasses, called before the scroll listener. */
	protected void onListScrollStateChanged(int scrollState) {
	}

	private class InnerScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int first, int visible, int total) {
			onListScroll(first, visible, total);
			if (onScrollListener != null) {
				onScrollListener.onScroll(PLA_AbsListView.this, first, visible, total);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			onListScrollStateChanged(scrollState);
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(PLA_AbsListView.this, scrollState);
			}
		}
	}

	private class InnerClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onListItemClick(view, position, id);
		}
	}
}
