/*
 * A Runnable that runs on ImageLoader's thread pool, downloads one bitmap at the requested size
 * and posts it, possibly null, to the given Handler. The Handler's handleMessage then runs on that
 * handler's own thread.
 */
package com.weltazo.point.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class DownloadTask implements Runnable {
	final String url;
	final int width, height;
	final Handler handler;
	final ImageLoader loader;

	DownloadTask(ImageLoader loader, String url, final int width,
			final int height, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.width = width;
		this.height = height;
		this.handler = handler;
	}

	@Override
	public void run() {
		Log.d(ImageLoader.TAG, "queueJob togetbitmap startdownload");

		Message m = Message.obtain();

		m.obj = loader.downloadBitmap(url, width, height);
		handler.sendMessage(m);
	}

}
