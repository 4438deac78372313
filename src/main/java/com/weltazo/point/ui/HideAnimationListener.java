/*
 * Listens to the collect stamp animation: the collected flag is set as soon as it starts, and 500
 * ms after it ends a hide runnable is posted on the stamp image.
 */
package com.weltazo.point.ui;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final MainPhotoHActivity activity;

	HideAnimationListener(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.collected = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.stampImage.postDelayed(
				new MainPhotoHHideViewRunnable(this), 500L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
