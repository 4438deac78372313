package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NMainLikeRunnable implements Runnable {
	final NMainActivity activity;
	final String photoId;

	NMainLikeRunnable(NMainActivity activity, String photoId) {
		this.activity = activity;
		this.photoId = photoId;
	}

	public void run() {
		try {
			// The pager position is read when this thread runs, so a swipe before then changes
			// which card's author tags are sent.
			this.activity.app.admirePhoto(
					this.photoId,
					this.activity.photoList.get(this.activity.photoPager
							.getCurrentItem()).getAuthorTags(),false);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
