/*
 * Runs the admire request for one comment off the UI thread, passing the adapter's topic and the
 * listener's comment. An ApiException is only printed, so the count and icon that were already
 * changed on screen stay as they are.
 */
package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

class CommentAdmireTask implements Runnable {
    final CommentAdmireListener listener;

    CommentAdmireTask(CommentAdmireListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.adapter.app.admireCommentOfPhoto(listener.adapter.topic,
                    listener.comment);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
