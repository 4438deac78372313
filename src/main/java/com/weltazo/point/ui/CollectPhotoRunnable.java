package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection;

class CollectPhotoRunnable implements Runnable {
	final MainPhotoHActivity activity;

	CollectPhotoRunnable(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	/**
	 * Wraps the current photo in a Selection so it can be stored as a collection entry.
	 */
	public void run() {
		Selection select = new Selection();
		select.setCard(this.activity.currentPhoto);
		this.activity.app.addFavorite(select);
	}
}
