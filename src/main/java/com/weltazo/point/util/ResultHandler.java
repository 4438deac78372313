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

	ResultHandler(ImageLoader loader, ImageView iv, String url) {
		super();
		this.loader = loader;
		this.imageView = iv;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d(ImageLoader.TAG, "already  getmsg  messege ..................");
		String u = ImageLoader.viewUrls.get(imageView);
		if (u != null && u.equals(url)) {
			if (msg.obj != null) {
				Log.d(ImageLoader.TAG, "queueJob togetbitmap download ok!!!");
				imageView.setImageBitmap((Bitmap) msg.obj);

				try {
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
