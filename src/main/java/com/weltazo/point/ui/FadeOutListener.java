/*
 * Follows the stamp image's animation: at the start the activity is marked as collected, and 500
 * ms after the end a HideViewRunnable removes the stamp from view.
 */
package com.weltazo.point.ui;

import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {

	final MainPhotoHActivity activity;

	FadeOutListener(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.stampImage.postDelayed(new HideViewRunnable(this),
				500L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.collected = true;
	}

}
