/*
 * Refreshes the recommended tags through the application reached from the given
 * SplashAnimationListener, on whichever thread runs it. An ApiException is only printed.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Runnable that calls app.refreshRecommendedTags() on the activity reached through the given
 * SplashAnimationListener.
 */
class TagRefreshRunnable implements Runnable {
	final  SplashAnimationListener  owner ;

      TagRefreshRunnable(SplashAnimationListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        try {
            owner.appStart.app.refreshRecommendedTags();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
