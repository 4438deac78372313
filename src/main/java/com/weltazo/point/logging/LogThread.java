package com.weltazo.point.logging;

import android.os.Looper;
import android.util.Log;

class LogThread extends Thread {
    final ApiException app;
	final String message;

	LogThread(ApiException app,String message) {
		super();
		this.app = app;
		this.message = message;
	}

	@Override
	public void run() {
		// prepare gives this thread a looper. loop then blocks, so run does not return until it
		// quits.
		Looper.prepare();
		Log.d("AppException", message);
		Looper.loop();
	}

}
