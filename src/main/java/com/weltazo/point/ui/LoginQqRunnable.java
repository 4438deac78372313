package com.weltazo.point.ui;

import com.weltazo.point.bean.User;

class LoginQqRunnable implements Runnable {
	final LoginDataListener listener;
	final User user;

	LoginQqRunnable(final LoginDataListener loginDataListener, final User user) {
		this.listener = loginDataListener;
		this.user = user;
	}

	/**
	 * The loginByOpenId result is discarded and nothing is posted to a handler.
	 */
	public void run() {
		final String openid = this.listener.bundle.getString("openid");
		this.listener.activity.app.loginByOpenId(this.user, openid);
	}
}
