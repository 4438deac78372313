package com.weltazo.point.ui;

import android.view.animation.Animation;

import com.weltazo.point.util.Navigator;

/**
 * Ties app start to the splash animation: the recommended-tag refresh starts with it and the main screen
 * opens when it ends.
 */
class SplashAnimationListener implements Animation.AnimationListener {

	final AppStart appStart;

	SplashAnimationListener(AppStart appStart) {
		this.appStart = appStart;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Navigator.openMainAndFinish(this.appStart);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Runs on its own thread so the refresh does not hold up the splash animation.
		new Thread(new TagRefreshRunnable(this)).start();
	}

}
