/*
 * Timer task that raises the soft keyboard for the comment field by asking the input method
 * service, reached through the field's context, to show input with no flags.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowSoftInputTask extends TimerTask {
	final MyCollectDetailActivity activity;

	ShowSoftInputTask(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the Timer thread, not the UI thread.
	 */
	public void run() {
		((InputMethodManager) this.activity.commentEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
				this.activity.commentEdit, 0);
	}
}
