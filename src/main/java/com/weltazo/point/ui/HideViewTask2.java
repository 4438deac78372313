package com.weltazo.point.ui;

import android.view.View;

class HideViewTask2 implements Runnable {

	final HideAnimationListener2 parent;

	HideViewTask2(HideAnimationListener2 parent) {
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
