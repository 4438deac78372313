/*
 * Shows a swipe-left tip popup, then calls markFirstCreated on the activity's guide helper after
 * it appears.
 */
package com.weltazo.point.ui;

import com.weltazo.point.widget.TipPopup;

class SwipeHintRunnable implements Runnable {

	final MainPhotoHActivity activity;

	SwipeHintRunnable(MainPhotoHActivity mainPhotoActivity) {
		this.activity = mainPhotoActivity;
	}

	@Override
	public void run() {
		TipPopup.create(this.activity, "左划看下一张图片").show();
		this.activity.guideHelper.markFirstCreated();
	}
}
