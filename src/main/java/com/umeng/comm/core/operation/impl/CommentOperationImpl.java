/*
 * Comment storage for feeds. Each public method only posts a task to the shared worker thread and
 * returns at once, so saves and deletes finish later and queries answer through a callback on the
 * main thread. Because tasks run in posting order, a delete posted after a save for the same
 * comment runs after that save.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.operation.CommentOperation;

import java.util.List;

class CommentOperationImpl extends BaseOperation<List<Comment>> implements CommentOperation {

    @Override
    public void queryComments(String feedId, final ResultCallback<List<Comment>> callback) {
        postToWorker(new CommentQueryTask(this, feedId, callback));
    }

    @Override
    public void saveComments(FeedItem feedItem) {
        final List<Comment> comments = feedItem.comments;
        // A feed whose comment list is null or empty posts no task, so no rows or relations are
        // written for it.
        if (comments == null || comments.size() == 0) {
            return;
        }
        postToWorker(new CommentSaveTask(this, comments, feedItem));
    }

    @Override
    public void deleteComment(final String commentId) {
        postToWorker(new CommentDeleteTask(this, commentId));
    }

}
