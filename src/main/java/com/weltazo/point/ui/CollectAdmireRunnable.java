/*
 * Runnable that reports an admire of MyCollectDetailActivity's photo item to the app, on whichever
 * thread runs it.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class CollectAdmireRunnable implements Runnable {
	/**
	 * photoItem and collectBean are read from the activity only when run, so both must be set by
	 * then.
	 */
	final MyCollectDetailActivity activity;

	CollectAdmireRunnable(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// Sends the photo's id and the card's author tags with false. ApiException is only
			// printed.
			this.activity.app.admirePhoto(this.activity.photoItem.getId(), 
					this.activity.collectBean.getCard().getAuthorTags(), false);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
