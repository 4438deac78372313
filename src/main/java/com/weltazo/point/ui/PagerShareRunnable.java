package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection2;

class PagerShareRunnable implements Runnable {

	final MainPhotoHActivity activity;

	PagerShareRunnable(MainPhotoHActivity mainPhotoActivity) {
		this.activity = mainPhotoActivity;
	}

	@Override
	public void run() {
		// Wraps currentPhoto, as it is when this runs, in a Selection2 and submits it.
		Selection2 selection = new Selection2();
		selection.setCard(this.activity.currentPhoto);

		this.activity.app.addFavorite(selection);
	}

}
