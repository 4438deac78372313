/*
 * Sends an admire for the main screen's current photo from a worker thread, reaching photoList and
 * photoPager through the activity reference. The result is not reported back to the screen.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NMainAdmireRunnable implements Runnable {
	final NMainActivity activity;

	NMainAdmireRunnable(NMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// The id and author tags both come from the item at the pager position at the time
			// this thread runs.
			this.activity.app.admirePhoto(this.activity.photoList
					.get(this.activity.photoPager.getCurrentItem())
					.getId(), this.activity.photoList
					.get(this.activity.photoPager.getCurrentItem())
					.getAuthorTags(),false);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
