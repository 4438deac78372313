package com.umeng.comm.core.operation.impl;

import com.activeandroid.query.Select;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.callback.ApiCallbacks;

import java.util.List;

class LoadFeedsByCreatorTask implements Runnable {
    final FeedStore feedStore;
    final String creatorId;
    final ApiCallbacks.ResultCallback callback;

    LoadFeedsByCreatorTask(FeedStore feedStore, String creatorId, ApiCallbacks.ResultCallback callback) {
        this.feedStore = feedStore;
        this.creatorId = creatorId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Loads the whole feed table and filters in memory, so the cost grows with all stored
        // feeds. The creator comes with the details, so they are loaded before the filter.
        List<FeedItem> feeds = new Select().from(FeedItem.class).execute();
        feedStore.loadFeedDetails(feeds);
        feeds = feedStore.filterByCreatorId(feeds, creatorId);
        feedStore.deliverResult(callback, feeds);

    }
}
