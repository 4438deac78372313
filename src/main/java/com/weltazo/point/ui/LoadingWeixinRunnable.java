/*
 * Background WEIXIN login for the loading screen. It calls loginByUserType with the mapped User
 * and the openid from the profile map, then posts the result to the activity's handler.
 */
package com.weltazo.point.ui;

import android.os.Message;

import com.weltazo.point.bean.User;

class LoadingWeixinRunnable implements Runnable {
	final LoadingAuthListener listener;
	final String openid;
	final User user;

	LoadingWeixinRunnable(final LoadingAuthListener loadingAuthListener, final User user, final String openid) {
		this.listener = loadingAuthListener;
		this.user = user;
		this.openid = openid;
	}

	public void run() {
		final Message message = new Message();
		// LoadingHandler unboxes obj, so this result must be a Boolean.
		message.obj = this.listener.activity.app.loginByUserType(this.user, this.openid);
		this.listener.activity.handler.sendMessage(message);
	}
}
