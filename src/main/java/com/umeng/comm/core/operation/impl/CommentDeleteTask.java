/*
 * Removes one comment on the worker thread: first the Comment row whose _id equals commentId, then
 * the feed-comment relation rows stored for that same id. No callback is involved, so the caller
 * learns nothing about the outcome.
 */
package com.umeng.comm.core.operation.impl;

import com.activeandroid.query.Delete;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class CommentDeleteTask implements Runnable {
    final CommentOperationImpl owner;
    final String commentId;

    CommentDeleteTask(CommentOperationImpl owner, String commentId) {
        this.owner = owner;
        this.commentId = commentId;
    }

    @Override
    public void run() {
        new Delete().from(Comment.class).where("_id=?", commentId).execute();
        EntityRelationFactory.createFeedComment().deleteById(commentId);
    }
}
