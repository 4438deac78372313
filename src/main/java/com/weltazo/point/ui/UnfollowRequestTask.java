/*
 * Background job that asks the server to stop following the profile's person and reports to the
 * handler: what 1 with the ApiResponse, or what -1 with the ApiException.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.logging.ApiException;

class UnfollowRequestTask implements Runnable {

	final Handler handler;
	final FollowToggleClickListener parent;

	UnfollowRequestTask(FollowToggleClickListener parent, Handler handler) {
		this.parent = parent;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		try {
			ApiResponse result = parent.activity.app.cancelCareUser(parent.activity.personInfo.getId());
			msg.what = 1;
			msg.obj = result;
		} catch (ApiException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}

}
