/*
 * Handles the result of a social share from MainPhotoHActivity. On status 200 it adds one to the
 * current photo's share count in photoList and on screen, then starts UpdateShareCountTask on a
 * new thread to send it. Other statuses leave the count and the screen unchanged.
 */
package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Share result callback for the pager's current photo.
 */
class ShareCountPostListener implements SocializeListeners.SnsPostListener {
	
	
	final MainPhotoHActivity activity;

	ShareCountPostListener(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
		String sharesuccess = activity.getResources().getString(R.string.share_success);
		// Any status other than 200 counts as failure.
		if(status != 200)
		{
			String sharefailed = activity.getResources().getString(R.string.share_failed);
			String text = sharefailed + " [" + status + "]";
		}
		else
		{
			try {
				// The share count is stored as text in the photo's share amount. It is incremented
				// locally and on screen, then sent on a new thread. A non-numeric value skips all
				// of this.
				int shareCount = Integer.parseInt(activity.photoList.get(activity.pager.getCurrentItem()).getShareAmount());
				shareCount++;
				
				// Written back as a string, so later parses see the new value; for example, "12"
				// becomes "13".
				activity.photoList.get(activity.pager.getCurrentItem()).setShareAmount(String.valueOf(shareCount));
				activity.shareCountText.setText(String.valueOf(shareCount));
				
				// UpdateShareCountTask receives this listener and reaches the activity through it.
				Thread sharePhotoThread = new Thread(new UpdateShareCountTask(this));
				sharePhotoThread.start();
			} catch (Exception e) {
			}

		}
		
	}
}
