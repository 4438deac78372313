package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.CommUser;

import java.util.List;

class ActiveUserCallback implements com.umeng.comm.core.e.a_2.b_2<com.umeng.comm.core.h.c.m> {
	final ComunityActivity activity;

	ActiveUserCallback(final ComunityActivity comunityActivity) {
		this.activity = comunityActivity;
	}

	public void a() {
	}

	/**
	 * Only logs user names. An element that is not a CommUser throws at the loop's implicit cast.
	 */
	public void a(final com.umeng.comm.core.h.c.m response) {
		Log.e("", "### 某个话题的活跃用户 : ");
		for (final CommUser commUser : (List<CommUser>) (List) response.g) {
			Log.e("", "### 活跃用户 : " + commUser.name);
		}
	}
}
