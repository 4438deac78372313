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
 * Turns a picked or captured image into a thumbnail under /Point/Camera/. It records the path in
 * thumbnailPath and temp_image_name, then sends it to the handler as message 1.
 */
class LoadImageThread extends Thread {


		    	final PostPictureActivity activity;
		    	final int requestCode;
		    	final Intent data;
		    	final Handler handler;
		    	LoadImageThread(PostPictureActivity activity, int requestCode, Intent data, Handler handler)
		    	{
		    		this.activity = activity;
		    		this.requestCode = requestCode;
		    		this.data = data;
		    		this.handler = handler;
		    	}
		    	
		    	 private String imagePath;

				@Override
				public void run()
		    	 {
		    		 Bitmap bitmap = null;
					 // 200: picked from gallery, 201: taken with camera
					 if(requestCode == 200){
						 // A gallery result without data ends the thread with no message.
						 if (data == null) {
			                    return;
			                }
			        
			                Uri uri = data.getData();
			                if(uri != null)
			                {
			                	imagePath = BitmapUtil.getPathFromUri(uri, activity);
			                }
			                // A resolved file path becomes pickedImagePath; without one, the image is
			                // decoded straight from the URI and the earlier pickedImagePath is dropped.
			                if(imagePath !=null)
			                {
			                	activity.pickedImagePath = imagePath;
			                }
			                else
			                {
			                	activity.pickedImagePath = null;
			                	bitmap = BitmapUtil.decodeBitmapFromUri(uri, activity);
			                	
			                }
			                // On SDK 7 or newer, the cached bitmap for pickedImagePath overwrites the
			                // one decoded above whenever a cache name exists.
			                if(PointApplication.isSdkAtLeast(7))
			                {
			                	String fileName = CacheHelper.cacheFileName(activity.pickedImagePath);
			                	if(fileName != null)
			                	{
			                		bitmap =  BitmapUtil.loadCachedBitmap(activity, fileName, 3);
			                	}
			                }
			                // Last resort: decode pickedImagePath sampled with 100, 100.
			                if(bitmap == null && !StringUtil.isEmpty(activity.pickedImagePath))
			                {
			                    	bitmap = BitmapUtil.decodeSampledBitmap(activity.pickedImagePath, 100, 100);
			                }
			                
					 }
					 if(requestCode == 201){
						 
						 // For the camera, bitmap is always null here; pickedImagePath must already hold
						 // the file path.
						 if(bitmap == null)
						 {
							 if(!StringUtil.isEmpty(activity.pickedImagePath))
							 {
								 bitmap = BitmapUtil.decodeSampledBitmap(activity.pickedImagePath, 100, 100);
							 }
						 }

					 }
					 

			        // The bitmap and a path decide whether to go on; the thumbnail is made from the
			        // file at pickedImagePath.
			        if (bitmap != null && !StringUtil.isEmpty(activity.pickedImagePath)) {
		
		                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Point/Camera/";
		
		                File dir = new File(path);
		                if (!dir.exists()) {
		                    dir.mkdirs();
		                }
		
                        String imageName = CacheHelper.cacheFileName(activity.pickedImagePath);
		                imageName = imageName + ".jpg";
		                
		                String tempFileName = path+imageName;
		                // Names already starting with thumb_ are reused if the file exists.
		                // Otherwise thumb_<name>.jpg is used and compressed from pickedImagePath only
		                // when missing.
		                if(imageName.startsWith("thumb_") && new File(tempFileName).exists())
		                {
		                	activity.thumbnailPath = tempFileName;
			       			activity.thumbnailFile = new File(activity.thumbnailPath);
		                }
		                else
		                {
		                	String thumbFileName = "thumb_" + imageName;
			                String thumbPath = path + thumbFileName;
			       			activity.thumbnailPath = thumbPath;
			       			if(new File(activity.thumbnailPath).exists())
			       			{
			       				activity.thumbnailFile = new File(activity.thumbnailPath);
			       			}
			       			else
			       			{
			       				try {
									BitmapUtil.compressImage(activity, activity.pickedImagePath, activity.thumbnailPath, 769, 80);
									activity.thumbnailFile = new File(activity.thumbnailPath);
				       			} catch (IOException e) {
									// If compression fails, nothing is saved or sent.
									e.printStackTrace();
									return;
								}
			       			}	                	
			       			
		                }
		                // The thumbnail path is stored as temp_image_name before the message is
		                // sent.
		                activity.app.saveProperty("temp_image_name",activity.thumbnailPath);
		                
		                Message message = new Message();
		                message.what = 1;
		                message.obj = activity.thumbnailPath;
		                handler.sendMessage(message);

		            }
		    	 }
		    }
