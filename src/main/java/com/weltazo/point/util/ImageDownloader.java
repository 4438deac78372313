/*
 * Fetches one bitmap off the main thread and posts it in a Message to its ImageSetter.
 */
package com.weltazo.point.util;

import android.os.Message;

import com.weltazo.point.logging.ApiException;

/**
 * Downloads one image and hands it to its setter.
 */
class ImageDownloader extends Thread {
	final String url;
	final ImageSetter setter;

	ImageDownloader(String url, ImageSetter setter) {
		this.url = url;
		this.setter = setter;
	}

	@Override
	public void run() {
		// A blank or null url, or a failed fetch, posts no message, so the view keeps what it
		// shows.
		if (StringUtil.isEmpty(url))
			return;
		try {
			Message msg = Message.obtain();
			msg.obj = BitmapLoader.fetchBitmap(url);
			setter.sendMessage(msg);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
