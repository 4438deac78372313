package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Makes the given view visible again whenever the popup is dismissed.
 */
class ShowOnDismissListener implements PopupWindow.OnDismissListener
{
	final PhotoDetailsActivity activity;
	final View view;
	
	ShowOnDismissListener(PhotoDetailsActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onDismiss() {
		view.setVisibility(View.VISIBLE);
	}
	
}
