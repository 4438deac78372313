/*
 * Like storage for feeds. Each call becomes a task on the shared worker thread, so the caller
 * never waits for the database, and query results come back through the callback on the main
 * thread.
 */
package com.umeng.comm.core.operation.impl;

import android.text.TextUtils;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.operation.LikeOperation;

import java.util.List;

class LikeOperationImpl extends BaseOperation<List<Like>> implements LikeOperation {

    @Override
    public void queryLikes(FeedItem feedItem, final ResultCallback<List<Like>> callback) {
        postToWorker(new LikeQueryTask(this, feedItem, callback));
    }

    @Override
    public void saveLikes(final FeedItem feedItem) {
        postToWorker(new LikeSaveTask(this, feedItem));
    }

    /**
     * 删除id为likeId的点赞记录及其与feed的关联记录
     */
    @Override
    public void deleteLike(String feedId, String likeId) {
        // A null or empty id on either side posts nothing, so a half-specified delete is never
        // queued.
        if (TextUtils.isEmpty(feedId) || TextUtils.isEmpty(likeId))
            return;
        // The task constructor takes likeId before feedId, the reverse of this method's parameter
        // order.
        postToWorker(new LikeDeleteTask(this, likeId, feedId));
    }
}
