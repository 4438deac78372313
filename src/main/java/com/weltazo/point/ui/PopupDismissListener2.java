/*
 * Sets the view passed in back to VISIBLE whenever the popup it listens to is dismissed.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final MainPhotoHActivity activity;
	final View view;

	PopupDismissListener2(MainPhotoHActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onDismiss() {
		this.view.setVisibility(View.VISIBLE);
	}
}
