package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the blocking registerUser off the main thread.
 */
class EmailRegisterRunnable implements Runnable {
	final EmailRegisterActivity activity;
	final Handler handler;
	final String loginName;
	final String password;
	final String nickName;

	EmailRegisterRunnable(final EmailRegisterActivity emailRegisterActivity, final String loginName,
			final String password, final String nickName, final Handler handler) {
		this.activity = emailRegisterActivity;
		this.loginName = loginName;
		this.password = password;
		this.nickName = nickName;
		this.handler = handler;
	}

	public void run() {
		final Object result = this.activity.app.registerUser(this.loginName, this.password, this.nickName);
		final Message message = new Message();
		message.obj = result;
		// An exception from registerUser ends the thread before this line, so the dialog stays
		// open.
		this.handler.sendMessage(message);
	}
}
