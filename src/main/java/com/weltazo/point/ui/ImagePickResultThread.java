/*
 * Worker thread that turns a gallery or camera result into a thumbnail file and hands its path to
 * the main thread. run() settles activity.pickedImagePath and a preview bitmap, then reuses or
 * creates a thumb_ JPEG in the Point/Camera folder. It stores that path in thumbnailPath,
 * thumbnailFile and the saved property temp_image_name, and sends what 1 with the path to the
 * handler. Every early exit sends nothing, so the handler only ever receives success messages from
 * this thread.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.util.BitmapUtil;
import com.weltazo.point.util.CacheHelper;
import com.weltazo.point.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * 图片选择结果处理线程
 */
class ImagePickResultThread extends Thread {

	private String imagePath;

	final NMainActivity activity;
	final int requestCode;
	final Intent intent;
	final Handler handler;

	ImagePickResultThread(NMainActivity activity, int requestCode, Intent intent, Handler handler) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.intent = intent;
		this.handler = handler;
	}

	/**
	 * Request 200 is a gallery pick and 201 a camera shot. The bitmap and a path decide whether to
	 * go on; the thumbnail is built from the file at pickedImagePath.
	 */
	public void run() {
		Bitmap bitmap = null;
		if (requestCode == 200) {
			if (intent == null) {
				// With no intent there is nothing to read, and the thread ends without sending a
				// message.
				return;
			}
			final Uri selectedImage = intent.getData();
			if (selectedImage != null) {
				imagePath = BitmapUtil.getPathFromUri(selectedImage, activity);
			}
			if (imagePath != null) {
				activity.pickedImagePath = imagePath;
			} else {

				// When the Uri yields no file path, the bitmap is decoded from the Uri itself, and
				// the earlier picture's path is dropped.
				activity.pickedImagePath = null;
				bitmap = BitmapUtil.decodeBitmapFromUri(selectedImage, activity);
			}
			// When a cache name exists, the bitmap becomes whatever loadCachedBitmap returns,
			// replacing any bitmap decoded from the Uri above.
			if (PointApplication.isSdkAtLeast(7)) {
				String cacheFileName = CacheHelper.cacheFileName(activity.pickedImagePath);
				if (cacheFileName != null) {
					bitmap = BitmapUtil.loadCachedBitmap(activity, cacheFileName, 3);
				}
			}
			if (bitmap == null && !StringUtil.isEmpty(activity.pickedImagePath)) {
				bitmap = BitmapUtil.decodeSampledBitmap(activity.pickedImagePath, 100, 100);
			}
		} else if (requestCode == 201) {
			// For a camera shot, the camera app wrote the photo to pickedImagePath.
			if (bitmap == null && !StringUtil.isEmpty(activity.pickedImagePath)) {
				bitmap = BitmapUtil.decodeSampledBitmap(activity.pickedImagePath, 100, 100);
			}
		}
		// A bitmap alone is not enough: a Uri-only decode leaves pickedImagePath null and stops
		// here, because the thumbnail is compressed from the path.
		if (bitmap != null && !StringUtil.isEmpty(activity.pickedImagePath)) {
			String dirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Point/Camera/";
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String fileName = CacheHelper.cacheFileName(activity.pickedImagePath);
			// For a cache name abc, the file is abc.jpg and the thumbnail thumb_abc.jpg, both in
			// the same folder.
			fileName += ".jpg";
			String filePath = dirPath + fileName;

			// 已是缩略图且存在时直接使用，否则生成缩略图
			if (fileName.startsWith("thumb_") && new File(filePath).exists()) {
				activity.thumbnailPath = filePath;
				activity.thumbnailFile = new File(activity.thumbnailPath);
			} else {
				String thumbName = "thumb_" + fileName;
				activity.thumbnailPath = dirPath + thumbName;
				dir = new File(activity.thumbnailPath);
				// A thumb_ file already at that path is reused without compressing again.
				if (dir.exists()) {
					activity.thumbnailFile = new File(activity.thumbnailPath);
				} else {
					try {

						BitmapUtil.compressImage(activity, activity.pickedImagePath, activity.thumbnailPath,
								800, 80);
						activity.thumbnailFile = new File(activity.thumbnailPath);
					} catch (IOException e) {
						e.printStackTrace();
						// If compression fails, the thread ends without saving the property or
						// sending a message.
						return;
					}
				}
			}
			activity.app.saveProperty("temp_image_name", activity.thumbnailPath);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = activity.thumbnailPath;
			handler.sendMessage(msg);
		}
	}
}
