package com.weltazo.point.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;

class DecodeHandler extends Handler{

	final PostPictureActivity activity;
	
	DecodeHandler(PostPictureActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override  
    public void handleMessage(Message msg)   
    {   
		
		// Message 1 carries a file path; the file is decoded and scaled to the size of picModel's
		// photo slot before display.
		if(msg.what == 1 && msg.obj != null)
		{
			Bitmap bitmap = BitmapFactory.decodeFile((String)msg.obj);
			try {
				// If scaling throws, pictureBitmap keeps its previous value, and that is what gets
				// shown.
				activity.pictureBitmap = activity.scaleBitmap(activity, bitmap, (int) activity.picModel.getChartletWidthValue(), (int) activity.picModel.getChartletHeightValue(), 80);
			} catch (IOException e) {
				e.printStackTrace();
			}
			activity.addPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	activity.addPhotoView.setImageBitmap(activity.pictureBitmap);
		}
	}
	
}
