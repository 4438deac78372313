package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the blocking loginByPassword off the main thread. The returned object is passed unchecked
 * to the handler, which branches on its type.
 */
class EmailLoginRunnable implements Runnable {
	final EmailLoginActivity activity;
	final Handler handler;
	final String loginName;
	final String password;

	EmailLoginRunnable(final EmailLoginActivity emailLoginActivity, final String loginName,
			final String password, final Handler handler) {
		this.activity = emailLoginActivity;
		this.loginName = loginName;
		this.password = password;
		this.handler = handler;
	}

	public void run() {
		final Object result = this.activity.app.loginByPassword(this.loginName, this.password);
		final Message message = new Message();
		message.obj = result;
		// An exception from loginByPassword ends the thread before this line, so the handler never
		// closes the dialog.
		this.handler.sendMessage(message);
	}
}
