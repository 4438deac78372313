/*
 * Umeng push unregistration callback; it posts PushUnregisterTask to the main handler so the
 * button change runs there, and ignores regId.
 */
package com.weltazo.point.ui;

import com.umeng.message.IUmengUnregisterCallback;

class PushUnregisterCallback implements IUmengUnregisterCallback{

	final NMainActivity activity;

	PushUnregisterCallback(NMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnregistered(String regId) {
		activity.mainHandler.post(new PushUnregisterTask(this));
	}
	
	
 
}
