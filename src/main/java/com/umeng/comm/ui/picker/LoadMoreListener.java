/*
 * Connects the refresh layout's load-more event to the owning list dialog's loadMore, which
 * decides whether to request another page.
 */
package com.umeng.comm.ui.picker;

import com.umeng.comm.ui.widgets.RefreshLayout;

class LoadMoreListener implements RefreshLayout.OnLoadMoreListener {
    final BaseListDialog owner;

    LoadMoreListener(BaseListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadMore();
    }
}
