/*
 * Runnable that makes the admirePhoto call with the flag set to true, for a photo id fixed at
 * construction.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class CollectCancelAdmireRunnable implements Runnable {
	final MyCollectDetailActivity activity;
	/**
	 * Captured up front, unlike CollectAdmireRunnable, which reads the photo item only when it
	 * runs; the author tags here are still read at run time.
	 */
	final String photoId;

	CollectCancelAdmireRunnable(MyCollectDetailActivity activity,
			String photoId) {
		this.activity = activity;
		this.photoId = photoId;
	}

	public void run() {
		try {
			// The flag is true here. CollectAdmireRunnable passes false for the same card's author tags.
			this.activity.app.admirePhoto(this.photoId,
					this.activity.collectBean.getCard().getAuthorTags(), true);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
