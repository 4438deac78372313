package com.weltazo.point.ui;

/**
 * Runnable that calls app.refresh() on the activity reached through the given
 * SplashAnimationListener.
 */
class MainPhotoRefreshRunnable implements Runnable {
	final  SplashAnimationListener  owner ;

      MainPhotoRefreshRunnable(SplashAnimationListener mainPhotoActivity) {
        this.owner = mainPhotoActivity;
    }

    @Override
    public void run() {
        owner.activity.app.refresh();
    }
}
