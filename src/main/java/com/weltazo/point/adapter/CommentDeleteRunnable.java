package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

class CommentDeleteRunnable implements Runnable {
    final CommentDeleteClickListener listener;

    CommentDeleteRunnable(CommentDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Deletes by getId, the same id used for admires. Failures are only logged.
     */
    public void run() {
        try {
            listener.adapter.app.deleteComment(listener.comment.getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
