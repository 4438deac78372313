package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

/**
 * Sends the admire with the adapter's photo and this comment. An ApiException is only
 * printed, and the local state stays.
 */
class NoAnimAdmireTask implements Runnable {
    final NoAnimAdmireListener listener;

    NoAnimAdmireTask(NoAnimAdmireListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.adapter.application.admireCommentOfPhoto(
                    listener.adapter.photo, listener.comment);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
