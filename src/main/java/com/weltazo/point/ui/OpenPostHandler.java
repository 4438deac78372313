/*
 * For message 1 carrying a path, opens PostPicActivity with that path as image_path and hastag set
 * to true. Any other message only reaches the base Handler.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class OpenPostHandler extends Handler
{
	final PostPictureActivity activity;
	
	OpenPostHandler(PostPictureActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(final Message msg)   
    {   
		super.handleMessage(msg);
		if(msg.what == 1 && msg.obj != null)
		{
			
			Intent intent = new Intent(activity, PostPicActivity.class);
			intent.putExtra("image_path", (String) msg.obj);
			intent.putExtra("hastag", true);
			activity.startActivity(intent);
		
		}
    }
}
