/*
 * Scroll listener for the news list whose two callbacks are both empty, so attaching it changes no
 * scrolling behaviour.
 */
package com.weltazo.point.ui;

import com.weltazo.point.lib.internal.PLA_AbsListView;

class ScrollListener implements PLA_AbsListView.OnScrollListener {
    final MainNewsActivity activity;

    ScrollListener(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void onScroll(PLA_AbsListView listView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView listView, int i) {
    }
}
