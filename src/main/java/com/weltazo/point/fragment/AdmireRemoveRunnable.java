/*
 * Background job that withdraws the admire on the server, reading the id and author tags from the
 * fragment's Card when it runs; an ApiException is only printed.
 */
package com.weltazo.point.fragment;

import com.weltazo.point.logging.ApiException;

class AdmireRemoveRunnable implements Runnable {
    final PhotoDetailFragment fragment;

    AdmireRemoveRunnable(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.app.admirePhoto(fragment.photo.getId(), fragment.photo.getAuthorTags(), true);

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
