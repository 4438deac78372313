package com.weltazo.point.ui;

import android.view.animation.Animation;

class FadeOutListener2 implements Animation.AnimationListener
{
	final MainPhotoHActivity activity;
	FadeOutListener2(MainPhotoHActivity activity)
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
		activity.stampImage.postDelayed(new HideViewTask3(this), 500);
	}
	
	

}
