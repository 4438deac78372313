/*
 * Favorites MainPhotoHActivity's currentPhoto through app.addFavorite, wrapped in a new Selection.
 * Nothing is returned to the activity.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection;

class PhotoCollectRunnable implements Runnable {

	final MainPhotoHActivity activity;

	PhotoCollectRunnable(MainPhotoHActivity mainPhotoActivity) {
		this.activity = mainPhotoActivity;
	}

	@Override
	public void run() {
		// Wraps currentPhoto, as it is when this runs, in a Selection and submits it.
		Selection selection = new Selection();
		selection.setCard(this.activity.currentPhoto);

		this.activity.app.addFavorite(selection);
	}

}
