/*
 * Click listener that forwards the tapped view to the main activity's toggleMenu.
 */
package com.weltazo.point.ui;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {

	final NMainActivity activity;

	MenuToggleClickListener(NMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleMenu(v);
	}
}
