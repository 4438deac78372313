/*
 * On click, logs a save_image analytics event and starts a new thread running SaveBitmapTask,
 * which reads activity and picUrl from this listener.
 */
package com.weltazo.point.ui;

import android.view.View;

import java.util.HashMap;

class SaveImageClickListener implements View.OnClickListener
{
	final PicDetailActivity activity;
	final String picUrl;
	SaveImageClickListener(PicDetailActivity activity, String picUrl)
	{
		this.activity = activity;
		this.picUrl = picUrl;
	}
	@Override
	public void onClick(View view) {
		
		HashMap<String, String> paramMap = new HashMap<String,String>();
		paramMap.put("image_id", activity.photo.getId());
		// A login user without an id is reported as unknown.
		paramMap.put("artist", activity.app.getLoginUser().getUserId()==null?"unknown":activity.app.getLoginUser().getUserId());
		com.umeng.analytics.MobclickAgent.onEvent(activity, "save_image",paramMap );
		
		Thread saveBitmapThread = new Thread(new SaveBitmapTask(this));
		saveBitmapThread.start();
		activity.showSaveSuccess(activity);
	}
}
