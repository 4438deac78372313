package com.weltazo.point.ui;

import android.view.View;

/**
 * Hides the stamp image; it is posted through the view, so it runs on the UI thread.
 */
class HideViewTask3 implements Runnable {
	
	
	final FadeOutListener2 listener;

	HideViewTask3(FadeOutListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.stampImage.setVisibility(View.GONE);
	}
}
