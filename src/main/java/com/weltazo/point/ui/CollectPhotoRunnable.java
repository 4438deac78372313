package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection2;

class CollectPhotoRunnable implements Runnable {
	final MainPhotoHActivity activity;

	CollectPhotoRunnable(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	/**
	 * Wraps the current photo in a Selection2 so it can be stored as a collection entry.
	 */
	public void run() {
		Selection2 select = new Selection2();
		select.setCard(this.activity.currentPhoto);
		this.activity.app.addFavorite(select);
	}
}
