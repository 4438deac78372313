/*
 * Loads a feed's comments on the worker thread through the feed-comment relation keyed by feedId.
 * It then posts the list to the callback on the main thread through owner.deliverResult.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

class CommentQueryTask implements Runnable {

    final CommentOperationImpl owner;
    final String feedId;
    final ResultCallback callback;

    CommentQueryTask(CommentOperationImpl owner, String feedId, ResultCallback callback) {
        this.owner = owner;
        this.feedId = feedId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // queryById returns an untyped list, hence the unchecked cast; the cast checks no
        // elements, so a wrong element type would fail only where the callback reads a Comment.
        @SuppressWarnings("unchecked")
        List<Comment> comments = (List<Comment>) EntityRelationFactory.createFeedComment().queryById(
                feedId);
        owner.deliverResult(callback, comments);
    }
}
