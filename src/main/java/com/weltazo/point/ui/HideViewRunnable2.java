package com.weltazo.point.ui;

import android.view.View;

class HideViewRunnable2 implements Runnable {
	final HideAnimationListener listener;

	HideViewRunnable2(HideAnimationListener listener) {
		this.listener = listener;
	}

	public void run() {
		// GONE also frees the layout space the stamp took.
		this.listener.activity.stampImage.setVisibility(View.GONE);
	}
}
