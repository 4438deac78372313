/*
 * Background QQ login for the loading screen. It calls loginByOpenId with the mapped User and the
 * openid, then posts the result to the activity's handler.
 */
package com.weltazo.point.ui;

import android.os.Message;

import com.weltazo.point.bean.User;

class LoadingLoginRunnable implements Runnable {
	final LoadingAuthListener listener;
	final User user;

	LoadingLoginRunnable(final LoadingAuthListener loadingAuthListener, final User user) {
		this.listener = loadingAuthListener;
		this.user = user;
	}

	public void run() {
		// The openid comes from the authorization bundle the listener kept, not from the profile
		// map.
		final String openid = this.listener.bundle.getString("openid");
		final Message message = new Message();
		// LoadingHandler unboxes the result, so loginByOpenId must yield a Boolean.
		message.obj = this.listener.activity.app.loginByOpenId(this.user, openid);
		this.listener.activity.handler.sendMessage(message);
	}
}
