/*
 * Writes every comment of one feed on the worker thread, saving the comment row and then a
 * feed-comment relation that pairs it with feedItem.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

import java.util.List;

class CommentSaveTask implements Runnable {

    final CommentOperationImpl owner;
    final List comments;
    final FeedItem feedItem;

    CommentSaveTask(CommentOperationImpl owner, List comments, FeedItem feedItem) {
        this.owner = owner;
        this.comments = comments;
        this.feedItem = feedItem;
    }

    @Override
    public void run() {
        // This is the feed's own comments list, not a copy, so changes made to it before the task
        // runs are what get saved.
        for (Comment comment : (List<Comment>) comments) {
            comment.saveEntity();
            EntityRelationFactory.createFeedComment(feedItem, comment).saveEntity();
        }
    }
}
