/*
 * Opens the picture detail screen for the shown entry, passing its card as mPhoto and the photo
 * item's user picture URL as picurl.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.view.View;

class OpenPicDetailListener implements View.OnClickListener {
	final MyCollectDetailActivity activity;

	OpenPicDetailListener(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity,
				PicDetailActivity.class);
		intent.putExtra("mPhoto", this.activity.collectBean.getCard());
		intent.putExtra("picurl", this.activity.photoItem.getUserPicUrl());
		this.activity.startActivity(intent);
	}
}
