/*
 * Finishes the activity it was built with when the dialog button is pressed.
 */
package com.weltazo.point.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Leaves the app from its exit prompt.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final Activity activity;

	ExitConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
