/*
 * Umeng push registration callback; when registration completes, it posts PushRegisterTask to the
 * main handler and ignores regId.
 */
package com.weltazo.point.ui;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback{

	final NMainActivity activity;

	PushRegisterCallback(NMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegistered(String regId) {
		activity.mainHandler.post(new PushRegisterTask(this));
	}
	
	
 
}
