/*
 * Listens to the stamp image's fade. collected becomes true as soon as the fade starts, and when
 * it ends a MainPhotoHHideViewTask is posted on the stamp view, so the hide runs on the UI thread;
 * repeats do nothing.
 */
package com.weltazo.point.ui;

import android.view.animation.Animation;

class MainPhotoHFadeOutListener implements Animation.AnimationListener
{
	final MainPhotoHActivity activity;
	MainPhotoHFadeOutListener(MainPhotoHActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		// collected is set when the fade starts, not when it ends.
		activity.collected = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The stamp stays visible 500 ms after the fade ends before it is hidden.
		activity.stampImage.postDelayed(new MainPhotoHHideViewTask(this), 500);
	}
	
	

}
