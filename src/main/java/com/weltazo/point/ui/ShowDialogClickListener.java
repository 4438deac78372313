/*
 * Click listener that calls Navigator.openYuanChuang with its activity on every tap; the clicked
 * view is not read.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.util.Navigator;

class ShowDialogClickListener implements View.OnClickListener {

	final OptionIntruduceActivity activity;

	ShowDialogClickListener(OptionIntruduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openYuanChuang(activity);
	}
}
