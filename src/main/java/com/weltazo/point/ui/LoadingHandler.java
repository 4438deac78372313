/*
 * Main-thread end of the loading-screen login. Each background login Runnable posts a Boolean.
 * This handler turns it into the activity result, shows a tip on failure, then finishes the
 * activity with a fade transition.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;

class LoadingHandler extends Handler {
	final LoadingActivity activity;

	LoadingHandler(final LoadingActivity loadingActivity) {
		this.activity = loadingActivity;
	}

	public void handleMessage(final Message message) {
		// message.obj is unboxed, so it must be a non-null Boolean.
		if ((boolean) message.obj) {
			Log.d("loading", "login success");
			this.activity.setResult(LoadingActivity.RESULT_OK, this.activity.intent);
		} else {
			Log.d("loading", "login failed");
			// RESULT_OK means success and RESULT_CANCELED failure; the activity finishes in both.
			this.activity.setResult(LoadingActivity.RESULT_CANCELED, this.activity.intent);
			Navigator.showTip(this.activity, "授权失败请重试");
		}
		this.activity.finish();
		// The transition is applied right after finish so that the closing activity fades out.
		this.activity.overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
	}
}
