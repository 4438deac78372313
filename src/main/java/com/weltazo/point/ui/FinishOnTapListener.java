/*
 * Closes the PicDetailActivity on any tap on the photo viewer, whatever the tap position.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.picture.PhotoViewer;

class FinishOnTapListener implements PhotoViewer.OnViewTapListener
{
	final PicDetailActivity activity;
	FinishOnTapListener(PicDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.finish();
	}
}
