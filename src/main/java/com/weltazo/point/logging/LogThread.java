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
		// prepare gives this thread a looper. It quits once the message is logged, so loop
		// returns and the thread ends.
		Looper.prepare();
		Log.d("AppException", message);
		Looper.myLooper().quit();
		Looper.loop();
	}

}
