package com.weltazo.point.logging;

import android.os.Looper;
import android.util.Log;

class LogThread extends Thread {
    final ApiException exception;
	final String message;

	LogThread(ApiException exception,String message) {
		super();
		this.exception = exception;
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
