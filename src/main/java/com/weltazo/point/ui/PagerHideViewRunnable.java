/*
 * Sets the activity's stamp image to GONE; PagerFadeOutListener posts it 500 ms after its
 * animation ends.
 */
package com.weltazo.point.ui;

import android.view.View;

class PagerHideViewRunnable implements Runnable {

	final PagerFadeOutListener listener;

	PagerHideViewRunnable(PagerFadeOutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.stampImage.setVisibility(View.GONE);
	}
}
