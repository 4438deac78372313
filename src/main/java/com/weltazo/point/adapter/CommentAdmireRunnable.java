/*
 * On a worker thread, sends the admire for the captured comment under the adapter's photo. An
 * ApiException is only printed, and nothing is reported back to the row.
 */
package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

class CommentAdmireRunnable implements Runnable {
    final CommentAdmireClickListener listener;

    CommentAdmireRunnable(CommentAdmireClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            listener.adapter.app.admireCommentOfPhoto(listener.adapter.photo, listener.comment);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
