/*
 * Relays the swipe-to-refresh gesture to the owning list dialog's refresh method.
 */
package com.umeng.comm.ui.picker;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseListDialog owner;

    PullRefreshListener(BaseListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
