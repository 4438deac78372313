/*
 * Removes one like on the worker thread: the Like row whose _id equals likeId, then its relation
 * to the feed built from feedId. Both ids are non-empty when the task comes from
 * LikeOperationImpl.deleteLike, which returns early otherwise.
 */
package com.umeng.comm.core.operation.impl;

import com.activeandroid.query.Delete;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class LikeDeleteTask implements Runnable {
    final LikeOperationImpl owner;
    final String likeId;
    final String feedId;

    LikeDeleteTask(LikeOperationImpl owner, String likeId, String feedId) {
        this.owner = owner;
        this.likeId = likeId;
        this.feedId = feedId;
    }

    @Override
    public void run() {
        new Delete().from(Like.class).where("_id=?", likeId).execute();
        EntityRelationFactory.createFeedLike(feedId).deleteById(likeId);
    }
}
