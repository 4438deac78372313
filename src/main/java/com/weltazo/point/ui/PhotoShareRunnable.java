package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection2;

class PhotoShareRunnable implements Runnable {

	final MainPhotoHActivity activity;

	PhotoShareRunnable(MainPhotoHActivity mainPhotoActivity) {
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
