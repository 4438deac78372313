/*
 * Hides the main activity's stamp image; NMainHideAnimationListener posts it through stampImage,
 * so it runs on the UI thread.
 */
package com.weltazo.point.ui;

import android.view.View;

class NMainHideViewTask implements Runnable {

	final NMainHideAnimationListener parent;

	NMainHideViewTask(NMainHideAnimationListener parent) {
		this.parent = parent;
	}

	/**
	 * GONE rather than INVISIBLE, so the stamp also stops taking layout space.
	 */
	@Override
	public void run() {
		parent.activity.stampImage.setVisibility(View.GONE);
	}
}
