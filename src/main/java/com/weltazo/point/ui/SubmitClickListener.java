package com.weltazo.point.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final PostPictureActivity activity;
	SubmitClickListener(PostPictureActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The submit button's only action is showPhotoSourcePopup.
		activity.showPhotoSourcePopup();
	};
}
