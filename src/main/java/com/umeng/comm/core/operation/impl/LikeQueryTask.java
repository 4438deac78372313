/*
 * Loads the likes of one feed on the worker thread by looking them up through the feed-like
 * relation with feedItem.id. It then posts the list back through owner.deliverResult to the main
 * thread.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

class LikeQueryTask implements Runnable {

    final LikeOperationImpl owner;
    final FeedItem feedItem;
    final ResultCallback callback;

    LikeQueryTask(LikeOperationImpl owner, FeedItem feedItem, ResultCallback callback) {
        this.owner = owner;
        this.feedItem = feedItem;
        this.callback = callback;
    }

    @Override
    public void run() {
        // feedItem.id is read only when the task runs. The cast is unchecked, so a wrong element
        // type shows up only when the callback reads a Like.
        @SuppressWarnings("unchecked")
        List<Like> likes = (List<Like>) EntityRelationFactory.createFeedLike().queryById(
                feedItem.id);
        owner.deliverResult(callback, likes);
    }
}
