/*
 * On a worker thread, sends the popup admire of the captured comment under the adapter's photo. An
 * ApiException is printed, and no message goes back to the UI.
 */
package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

class PopupCommentAdmireRunnable implements Runnable {
    final PopupCommentAdmireClickListener listener;

    PopupCommentAdmireRunnable(PopupCommentAdmireClickListener listener) {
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
