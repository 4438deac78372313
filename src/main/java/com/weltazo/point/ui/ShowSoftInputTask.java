package com.weltazo.point.ui;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowSoftInputTask extends TimerTask {
	final MyCollectDetailActivity activity;

	ShowSoftInputTask(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the Timer thread, not the UI thread. "input_method" is the system service name for
	 * InputMethodManager.
	 */
	public void run() {
		((InputMethodManager) this.activity.commentEdit.getContext()
				.getSystemService("input_method")).showSoftInput(
				this.activity.commentEdit, 0);
	}
}
