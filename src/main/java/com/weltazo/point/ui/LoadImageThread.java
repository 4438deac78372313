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
 * captionText and temp_image_name, then sends it to the handler as message 1.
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
			                // A resolved file path becomes extraText; without one, the image is
			                // decoded straight from the URI and the earlier extraText is dropped.
			                if(imagePath !=null)
			                {
			                	activity.extraText = imagePath;
			                }
			                else
			                {
			                	activity.extraText = null;
			                	bitmap = BitmapUtil.decodeBitmapFromUri(uri, activity);
			                	
			                }
			                // On SDK 7 or newer, the cached bitmap for extraText overwrites the
			                // one decoded above whenever a cache name exists.
			                if(PointApplication.isSdkAtLeast(7))
			                {
			                	String fileName = CacheHelper.cacheFileName(activity.extraText);
			                	if(fileName != null)
			                	{
			                		bitmap =  BitmapUtil.loadCachedBitmap(activity, fileName, 3);
			                	}
			                }
			                // Last resort: decode extraText sampled with 100, 100.
			                if(bitmap == null && !StringUtil.isEmpty(activity.extraText))
			                {
			                    	bitmap = BitmapUtil.decodeSampledBitmap(activity.extraText, 100, 100);
			                }
			                
					 }
					 if(requestCode == 201){
						 
						 // For the camera, bitmap is always null here; extraText must already hold
						 // the file path.
						 if(bitmap == null)
						 {
							 if(!StringUtil.isEmpty(activity.extraText))
							 {
								 bitmap = BitmapUtil.decodeSampledBitmap(activity.extraText, 100, 100);
							 }
						 }

					 }
					 

			        // The bitmap and a path decide whether to go on; the thumbnail is made from the
			        // file at extraText.
			        if (bitmap != null && !StringUtil.isEmpty(activity.extraText)) {
		
		                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Point/Camera/";
		
		                File dir = new File(path);
		                if (!dir.exists()) {
		                    dir.mkdirs();
		                }
		
                        String imageName = CacheHelper.cacheFileName(activity.extraText);
		                imageName = imageName + ".jpg";
		                
		                String tempFileName = path+imageName;
		                // Names already starting with thumb_ are reused if the file exists.
		                // Otherwise thumb_<name>.jpg is used and compressed from extraText only
		                // when missing.
		                if(imageName.startsWith("thumb_") && new File(tempFileName).exists())
		                {
		                	activity.captionText = tempFileName;
			       			activity.photoFile = new File(activity.captionText);
		                }
		                else
		                {
		                	String thumbFileName = "thumb_" + imageName;
			                String thumbPath = path + thumbFileName;
			       			activity.captionText = thumbPath;
			       			if(new File(activity.captionText).exists())
			       			{
			       				activity.photoFile = new File(activity.captionText);
			       			}
			       			else
			       			{
			       				try {
									BitmapUtil.compressImage(activity, activity.extraText, activity.captionText, 769, 80);
									activity.photoFile = new File(activity.captionText);
				       			} catch (IOException e) {
									// If compression fails, nothing is saved or sent.
									e.printStackTrace();
									return;
								}
			       			}	                	
			       			
		                }
		                // The thumbnail path is stored as temp_image_name before the message is
		                // sent.
		                activity.app.saveProperty("temp_image_name",activity.captionText);
		                
		                Message message = new Message();
		                message.what = 1;
		                message.obj = activity.captionText;
		                handler.sendMessage(message);

		            }
		    	 }
		    }
