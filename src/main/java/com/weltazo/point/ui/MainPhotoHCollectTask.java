/*
 * Saves the activity's current photo as a favourite through app.addFavorite, building a fresh
 * Selection on each run.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection;

/**
 * Wraps currentPhoto in a Selection and adds it as a favourite; the photo is read when run, not
 * when created.
 */
class MainPhotoHCollectTask implements Runnable {
	
	
	final MainPhotoHActivity activity;

	MainPhotoHCollectTask(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Selection collection = new Selection();
		// Only the card is set on the Selection; a null currentPhoto is passed on as a null card.
		collection.setCard(activity.currentPhoto);
		activity.app.addFavorite(collection);
	}
}
