/*
 * Reads one page of feeds, fills in their relations, delivers the page, and then moves the shared
 * static offset on. Running countFeeds first caches the total that advanceOffset caps against.
 * Advancing after delivery means the next run reads the following page.
 */
package com.umeng.comm.core.operation.impl;

import com.activeandroid.query.Select;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.constants.CommConstants;

import java.util.List;

class LoadAllFeedsTask implements Runnable {
    final FeedStore feedStore;
    final ApiCallbacks.ResultCallback callback;

    LoadAllFeedsTask(FeedStore feedStore, ApiCallbacks.ResultCallback callback) {
        this.feedStore = feedStore;
        this.callback = callback;
    }

    @Override
    public void run() {
        feedStore.countFeeds();
        // The offset is read from the static field. Two of these tasks running at once could read
        // the same offset before either one advances it.
        List<FeedItem> feeds = new Select().from(FeedItem.class).limit(CommConstants.PAGE_SIZE).offset(FeedStore.loadedCount).execute();
        feedStore.loadFeedDetails(feeds);
        feedStore.deliverResult(callback, feeds);
        feedStore.advanceOffset();
    }
}
