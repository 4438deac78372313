/*
 * Reports a share of the main screen's last read photo to the server, reaching the activity
 * through the SharePostListener that built it and reading lastReadPhoto when it runs.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NMainShareRecordTask implements Runnable {
    final SharePostListener listener;

    NMainShareRecordTask(SharePostListener sharePostListener) {
        this.listener = sharePostListener;
    }

    @Override
    public void run() {
        try {
            // Reports the share for lastReadPhoto's id off the UI thread. An ApiException is only
            // printed.
            this.listener.activity.app.sharePhoto(this.listener.activity.lastReadPhoto.getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
