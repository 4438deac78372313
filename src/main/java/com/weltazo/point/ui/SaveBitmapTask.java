package com.weltazo.point.ui;

import android.graphics.Bitmap;

import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.BitmapLoader;
import com.weltazo.point.util.BitmapUtil;
import com.umeng.common.Log;

class SaveBitmapTask implements Runnable
{
	final SaveImageClickListener listener;
	SaveBitmapTask(SaveImageClickListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapLoader.fetchBitmap(listener.activity.photo.getBigPicUrl());
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		// The image from getBigPicUrl() is downloaded first. If that fails or yields null, the bitmap
		// is loaded through imageHelper by picUrl and saved instead.
		if(bitmap != null)
		{
			Log.d("loading", "save bitmap if");
			BitmapUtil.saveBitmap(listener.activity, bitmap);
		}
		else
		{
			Log.d("loading", "save bitmap else");
			Bitmap loadedBitmap = listener.activity.imageHelper.loadBitmap(listener.picUrl, listener.activity);
			BitmapUtil.saveBitmap(listener.activity, loadedBitmap);
		}
	}
}
