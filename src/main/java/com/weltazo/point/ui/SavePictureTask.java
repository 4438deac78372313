/*
 * Builds the final picture. It loads the big picture, lays pictureBitmap over it when that is set,
 * and draws the comment text on it. It then saves the result under /Point/Camera/ and writes a
 * compressed thumb_ copy beside it. The thumbnail path goes into thumbnailFile and is sent to the
 * handler as message 1.
 */
package com.weltazo.point.ui;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltazo.point.util.BitmapUtil;

import java.io.File;
import java.io.IOException;

class SavePictureTask implements Runnable
{
	
	final PostPictureActivity activity;
	final Handler handler;
	SavePictureTask(PostPictureActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}
	@Override
	public void run() {
		Bitmap bitmap  = activity.picLoader.loadBitmap(activity.picModel.getBigPicUrl(), activity);
		if(activity.pictureBitmap != null)
		{
			Log.d("pictureinfo", "bitmap!+null");
			bitmap = activity.overlayBitmap(activity.pictureBitmap, activity.picModel, bitmap);
		}
		
		Bitmap captionedBitmap = activity.drawTextOnBitmap(bitmap, activity.picModel, activity.commentText);
		try {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Point/Camera/";
			
			// The millisecond timestamp gives each save its own name, for example
			// point_1700000000000.jpg, with the thumbnail thumb_point_1700000000000.jpg.
			String imageName = "point_"+System.currentTimeMillis()+".jpg";
			String fileName = path + imageName;
			BitmapUtil.saveBitmapToFile(activity, fileName, captionedBitmap, 100);
			
			String thumbFileName = "thumb_" + imageName;
			String tempFileName = path + thumbFileName;
			// The full image is saved at quality 100 and then compressed with 800 and 80. The
			// thumbnail path is kept in thumbnailFile and sent as message 1.
			BitmapUtil.compressImage(activity,fileName, tempFileName, 800, 80);
			
			activity.thumbnailFile = new File(tempFileName);
			
			Message message = new Message();
			message.what = 1;
			message.obj = tempFileName;
			handler.sendMessage(message);

		} catch (IOException e) {
			// On an IOException nothing is sent to the handler, and thumbnailFile keeps its
			// earlier value.
			e.printStackTrace();
		}
	}
	
}
