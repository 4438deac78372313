/*
 * Sends an admire request through activity.app for the pager's current photo, passing true as the
 * last argument where the other admire tasks pass false; nothing is reported back to the UI.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class MainPhotoHCancelAdmireRunnable implements Runnable {
	/**
	 * The only state held; every value is read through it at run time, so the photo used follows
	 * the pager.
	 */
	final MainPhotoHActivity activity;

	MainPhotoHCancelAdmireRunnable(MainPhotoHActivity mainPhotoActivity) {
		this.activity = mainPhotoActivity;
	}

	@Override
	public void run() {
		try {
			// Uses the photo at the pager's position when the thread runs, with true as the third
			// argument; API errors are only logged.
			this.activity.app
					.admirePhoto(
							this.activity.photoList.get(
									this.activity.pager.getCurrentItem())
									.getId(),
							this.activity.photoList.get(
									this.activity.pager.getCurrentItem())
									.getAuthorTags(), true);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
