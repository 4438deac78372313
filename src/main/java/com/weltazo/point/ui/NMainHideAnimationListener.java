/*
 * Drives the collect stamp on the main screen: the activity is marked collected as the animation
 * starts, and 500 ms after it ends NMainHideViewTask hides the stamp. It only writes activity
 * state and schedules one Runnable on stampImage.
 */
package com.weltazo.point.ui;

import android.view.animation.Animation;

/**
 * 收起动画监听器
 */
class NMainHideAnimationListener implements Animation.AnimationListener {

	final NMainActivity activity;

	NMainHideAnimationListener(NMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets isCollected when the animation starts, not when it ends, so the flag is already true
	 * while it plays.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		activity.isCollected = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The stamp stays visible for 500 ms after the animation ends, and only then does
		// NMainHideViewTask hide it.
		activity.stampImage.postDelayed(new NMainHideViewTask(this), 500);
	}
}
