/*
 * Background SINA login for the loading screen. It passes the profile JSON, access token, uid and
 * mapped User to loginBySina and posts a Boolean to the activity's handler.
 */
package com.weltazo.point.ui;

import android.os.Message;

import com.weltazo.point.bean.User;

class LoadingSinaRunnable implements Runnable {
	final LoadingAuthListener listener;
	final String accessToken;
	/**
	 * JSON holding only profile_image_url, screen_name and description, built by the listener.
	 */
	final String json;
	final User user;
	/**
	 * The uid text the listener built with String.valueOf.
	 */
	final String sinaId;

	LoadingSinaRunnable(final LoadingAuthListener loadingAuthListener, final String json, final String accessToken,
			final String sinaId, final User user) {
		this.listener = loadingAuthListener;
		this.json = json;
		this.accessToken = accessToken;
		this.sinaId = sinaId;
		this.user = user;
	}

	/**
	 * Any exception from loginBySina becomes false. The handler therefore always gets a Boolean and
	 * the activity always finishes.
	 */
	public void run() {
		final Message message = new Message();
		boolean success;
		try {
			success = this.listener.activity.app.loginBySina(this.json, this.accessToken, this.sinaId, this.user);
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}
		// The boolean is autoboxed to Boolean, which LoadingHandler unboxes.
		message.obj = success;
		this.listener.activity.handler.sendMessage(message);
	}
}
