/*
 * Click listener for a popup entry: it dismisses the popup first, then calls
 * Navigator.openChooseModel with the main activity.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.util.Navigator;

/**
 * 弹出窗口点击监听器
 *
 */
class PopupActionClickListener implements View.OnClickListener {

	final NMainActivity activity;
	final PopupWindow popup;

	PopupActionClickListener(NMainActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		Navigator.openChooseModel(activity);
	}
}
