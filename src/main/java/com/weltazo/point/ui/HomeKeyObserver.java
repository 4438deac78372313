/*
 * Reacts to the home key by storing the press time in lastBackTime, calling StringUtil.today(),
 * and setting hasPendingAdmire and the application-wide sEnabled flag; the recent-apps key is only
 * logged.
 */
package com.weltazo.point.ui;

import android.util.Log;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.util.HomeWatcher;
import com.weltazo.point.util.StringUtil;

/**
 * Home键监听器
 *
 */
class HomeKeyObserver implements HomeWatcher.OnHomePressedListener {

	final NMainActivity activity;
	HomeKeyObserver(NMainActivity activity)
	{
	    this.activity = activity;
	}
	@Override
	public void onHomePressed() {

		Log.e("point.main", "onHomePressed");
		activity.lastBackTime = System.currentTimeMillis();
		StringUtil.today();
		activity.hasPendingAdmire = true;
		PointApplication.sEnabled = true;
	}

	@Override
	public void onRecentAppsPressed() {
		Log.e("point.main", "onHomeLongPressed");
	}
}
