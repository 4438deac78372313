/*
 * Starts the given Runnable on a new thread when the dialog button is pressed, so the main-thread
 * click handler returns at once. Each click starts its own thread.
 */
package com.weltazo.point.util;

import android.content.DialogInterface;

/**
 * Runs the confirmed action, a server call, on a worker thread.
 */
class ConfirmListener implements DialogInterface.OnClickListener {
	final Runnable runOnConfirm;

	ConfirmListener(Runnable runOnConfirm) {
		this.runOnConfirm = runOnConfirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(runOnConfirm).start();
	}
}
