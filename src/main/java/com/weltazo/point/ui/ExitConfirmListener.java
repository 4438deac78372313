/*
 * Dialog button listener that logs the user out: it clears the app session, has the main activity
 * refresh its login state, then shows the exit-success tip.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;

/**
 * 退出
 *
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	final NMainActivity activity;

	ExitConfirmListener(NMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.app.clearSession();
		activity.refreshLoginState();
		Navigator.showTip(activity, activity.getResources().getString(R.string.exist_success));
	}
}
