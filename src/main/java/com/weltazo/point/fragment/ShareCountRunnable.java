/*
 * Background job that tells the server the current photo was shared, reaching the fragment through
 * the ShareResultListener that started it; an ApiException is only printed.
 */
package com.weltazo.point.fragment;

import com.weltazo.point.logging.ApiException;

class ShareCountRunnable implements Runnable {
    final ShareResultListener listener;

    ShareCountRunnable(ShareResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.fragment.app.sharePhoto(listener.fragment.photo.getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
