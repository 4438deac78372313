/*
 * Runs the delete request for the listener's comment id on a worker thread, after
 * NoAnimDeleteListener has already removed the comment from the adapter. An ApiException is only
 * printed.
 */
package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

class NoAnimDeleteTask implements Runnable {
    final NoAnimDeleteListener listener;

    NoAnimDeleteTask(NoAnimDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.adapter.application.deleteComment(listener.comment
                    .getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
