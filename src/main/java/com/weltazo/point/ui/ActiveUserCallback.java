/*
 * Logs a community UsersResponse on success: a header line at error level, then one error-level
 * line per user name. onStart does nothing.
 */
package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.CommUser;


class ActiveUserCallback implements com.umeng.comm.core.callback.ApiCallbacks.Callback<com.umeng.comm.core.response.UsersResponse> {
	final ComunityActivity activity;

	ActiveUserCallback(final ComunityActivity comunityActivity) {
		this.activity = comunityActivity;
	}

	public void onStart() {
	}

	/**
	 * response.data is iterated directly, so it must be non-null. An empty list logs only the
	 * header line.
	 */
	public void onSuccess(final com.umeng.comm.core.response.UsersResponse response) {
		Log.e("", "### 某个话题的活跃用户 : ");
		for (final CommUser commUser : response.data) {
			Log.e("", "### 活跃用户 : " + commUser.name);
		}
	}
}
