/*
 * Reports a share of the current photo by id through the app object reached via the parent
 * listener; an ApiException is printed and the call's result is not used.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class ShareRecordRunnable implements Runnable {

	final ShareRecordPostListener parent;

	ShareRecordRunnable(ShareRecordPostListener listener) {
		this.parent = listener;
	}

	@Override
	public void run() {
		try {
			parent.activity.app.sharePhoto(parent.activity.currentPhoto
					.getId());
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}

}
