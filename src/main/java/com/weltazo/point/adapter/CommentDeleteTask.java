/*
 * Sends the delete request for the listener's comment id on a worker thread, after
 * CommentDeleteListener has already removed the comment from the adapter's list. An ApiException
 * is only printed, and the removal is not undone.
 */
package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

class CommentDeleteTask implements Runnable {
    final CommentDeleteListener listener;

    CommentDeleteTask(CommentDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.adapter.app.deleteComment(listener.comment.getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
