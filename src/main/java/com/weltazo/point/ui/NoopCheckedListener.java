/*
 * Checked-change listener that ignores every change; it holds the profile activity but does not
 * use it.
 */
package com.weltazo.point.ui;

import android.widget.CompoundButton;

class NoopCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final PersonInfoActivity activity;

	NoopCheckedListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
