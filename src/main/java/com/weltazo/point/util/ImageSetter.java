/*
 * Receives bitmaps posted by ImageDownloader. On the main thread, it sets a circular copy as the
 * view's background and saves the unrounded bitmap under cacheName.
 */
package com.weltazo.point.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;

/**
 * On the main thread: shows a downloaded image round, as the view's background, and keeps it in
 * the file cache.
 */
class ImageSetter extends Handler {
	final ImageView view;
	final String cacheName;

	ImageSetter(ImageView view, String cacheName) {
		// Bound to the main looper, so handleMessage runs on the UI thread whichever thread built
		// this handler.
		super(Looper.getMainLooper());
		this.view = view;
		this.cacheName = cacheName;
	}

	@Override
	public void handleMessage(Message msg) {
		Bitmap bm = (Bitmap) msg.obj;
		// A null bitmap, from an image that could not be decoded, changes nothing and saves
		// nothing.
		if (bm == null)
			return;
		view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), CircleBitmapMaker.toCircle(bm)));
		try {
			// saveFile picks PNG or JPEG from the suffix of cacheName.
			BitmapUtil.saveFile(view.getContext(), cacheName, bm);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
