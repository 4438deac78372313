/*
 * Runnable that MainPhotoHFadeOutListener posts 500 ms after the stamp's fade ends; it finds the
 * stamp through that listener's activity.
 */
package com.weltazo.point.ui;

import android.view.View;

/**
 * Hides the stamp image; it is posted through the view, so it runs on the UI thread.
 */
class MainPhotoHHideViewTask implements Runnable {
	
	
	final MainPhotoHFadeOutListener listener;

	MainPhotoHHideViewTask(MainPhotoHFadeOutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.stampImage.setVisibility(View.GONE);
	}
}
