/*
 * Asks the HorizontalListView for a new layout pass each time it is run.
 */
package com.weltazo.point.widget;

/**
 * Lays the list out again on the next frame while a fling is still scrolling it.
 */
class ScrollRunnable implements Runnable {
	final HorizontalListView listView;

	ScrollRunnable(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
