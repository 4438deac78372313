/*
 * Runs a task's doInBackground on one shared background HandlerThread, started once when the class
 * loads, then posts the result back to the main looper for onPostExecute; onPreExecute runs first,
 * on the thread that calls execute.
 */
package com.umeng.socialize.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.umeng.socialize.login.impl.LoginServiceImpl;

public abstract class BackgroundTask<Result> {

	private static final HandlerThread BACKGROUND_THREAD = new HandlerThread(
			LoginServiceImpl.class.getName(),
			Process.THREAD_PRIORITY_BACKGROUND);
	static {
		BACKGROUND_THREAD.start();
	}

	protected abstract Result doInBackground();

	protected  void onPreExecute(){}

	protected void onPostExecute(Result result){}

	public final BackgroundTask<Result> execute(){
		final Handler postHandler = new Handler(Looper.getMainLooper());
		final Handler backgroundHandler = new Handler(BACKGROUND_THREAD.getLooper());
		onPreExecute();
		backgroundHandler.post(new TaskRunnable(this, postHandler));
		return this;
	}

}
