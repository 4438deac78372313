/*
 * Admires one photo for MainPhotoHActivity from a worker thread. The id and tags are fixed when it
 * is built, so a later pager move does not change the target. An ApiException is only printed.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class PhotoAdmireRunnable implements Runnable {

	final MainPhotoHActivity activity;
	final String photoId;
	final String authorTags;

	PhotoAdmireRunnable(MainPhotoHActivity mainPhotoActivity, String photoId,
			String authorTags) {
		this.activity = mainPhotoActivity;
		this.photoId = photoId;
		this.authorTags = authorTags;
	}

	@Override
	public void run() {
		try {
			// Admires the photo with its author tags and false as the third argument; API errors are only logged.
			this.activity.app.admirePhoto(this.photoId, this.authorTags, false);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
