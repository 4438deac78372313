/*
 * Runnable that sets the stamp image to GONE, reaching the activity through the given
 * HideAnimationListener.
 */
package com.weltazo.point.ui;

import android.view.View;

class MainPhotoHHideViewRunnable implements Runnable {
	final HideAnimationListener listener;

	MainPhotoHHideViewRunnable(HideAnimationListener listener) {
		this.listener = listener;
	}

	public void run() {
		// GONE also frees the layout space the stamp took.
		this.listener.activity.stampImage.setVisibility(View.GONE);
	}
}
