/*
 * Receives a DownloadTask result on the thread that created this handler. If ImageLoader.viewUrls
 * still maps the view to this URL, it shows the bitmap and saves it under
 * CacheHelper.cacheFileName, so later loads find it on disk.
 */
package com.weltazo.point.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

class ResultHandler extends Handler {
	final ImageView imageView;
	final String url;
	final ImageLoader loader;

	ResultHandler(ImageLoader loader, ImageView imageView, String url) {
		super();
		this.loader = loader;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d(ImageLoader.TAG, "already  getmsg  messege ..................");
		String shownUrl = ImageLoader.viewUrls.get(imageView);
		// A view that has since been asked for another URL, such as a recycled list row, keeps its
		// newer image.
		if (shownUrl != null && shownUrl.equals(url)) {
			if (msg.obj != null) {
				Log.d(ImageLoader.TAG, "queueJob togetbitmap download ok!!!");
				imageView.setImageBitmap((Bitmap) msg.obj);

				try {
					// The file is written on the handler's thread. A failed write is only logged,
					// and the image stays shown.
					BitmapUtil.saveFile(imageView.getContext(),
							CacheHelper.cacheFileName(url), (Bitmap) msg.obj);
				} catch (IOException e) {
					e.printStackTrace();
					Log.d(ImageLoader.TAG, "queue job io exception");
				}
			} else {
				Log.d(ImageLoader.TAG, "else else else in inner");
			}
		} else {
			Log.d(ImageLoader.TAG, "else else else ");
		}

	}
}
