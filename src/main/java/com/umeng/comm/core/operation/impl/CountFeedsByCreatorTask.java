/*
 * Counts the feeds linked to one creator through the feed-creator relation and hands the number to
 * FeedStore.deliverCount for the given callback. The task is built and posted by
 * FeedStore.countFeeds(String, ResultCallback).
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.relation.DBRelationOP;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks;

class CountFeedsByCreatorTask implements Runnable {
    final FeedStore feedStore;
    final ApiCallbacks.ResultCallback callback;
    final String userId;

    CountFeedsByCreatorTask(FeedStore feedStore, ApiCallbacks.ResultCallback callback, String userId) {
        this.feedStore = feedStore;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void run() {
        DBRelationOP relationOP = EntityRelationFactory.createFeedCreator();
        // queryCountById takes the user id, not a feed id, so the count is of relation rows that
        // point at that creator.
        feedStore.deliverCount(callback, relationOP.queryCountById(userId));
    }
}
