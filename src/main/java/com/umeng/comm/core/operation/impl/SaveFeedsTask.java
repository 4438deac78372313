/*
 * Saves each feed in the list through FeedStore.saveFeed. When a feed is a repost, its source feed
 * is saved before the feed itself.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

class SaveFeedsTask implements Runnable {
    final FeedStore feedStore;
    final List feeds;

    SaveFeedsTask(FeedStore feedStore, List feeds) {
        this.feedStore = feedStore;
        this.feeds = feeds;
    }

    @Override
    public void run() {
        for (FeedItem feed : (List<FeedItem>) feeds) {
            // The source's relation rows are written too, so loadFeedDetails can rebuild the full
            // source feed later.
            if (feed.sourceFeed != null) feedStore.saveFeed(feed.sourceFeed);
            feedStore.saveFeed(feed);
        }

    }
}
