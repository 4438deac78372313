/*
 * Saves every like of one feed on the worker thread, together with a feed-like relation row that
 * links it to feedItem.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class LikeSaveTask implements Runnable {

    final LikeOperationImpl owner;
    final FeedItem feedItem;

    LikeSaveTask(LikeOperationImpl owner, FeedItem feedItem) {
        this.owner = owner;
        this.feedItem = feedItem;
    }

    @Override
    public void run() {
        // feedItem.likes is read when the task runs, not when saveLikes posted it, so later
        // changes to that list are included.
        for (Like like : feedItem.likes) {
            like.saveEntity();
            EntityRelationFactory.createFeedLike(feedItem, like).saveEntity();
        }
    }
}
