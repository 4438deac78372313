/*
 * Built with the id on the UI thread and run on another thread; photoList and pager are read only
 * when it runs.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Admires the given photo id with the author tags of the pager's current photo; API errors are only
 * printed.
 */
class PhotoAdmireTask implements Runnable {
	
	
	final MainPhotoHActivity activity;
	final String photoId;

	PhotoAdmireTask(MainPhotoHActivity activity, String photoId) {
		this.activity = activity;
		this.photoId = photoId;
	}

	@Override
	public void run() {
		try
		{
			activity.app.admirePhoto(photoId, activity.photoList.get(activity.pager.getCurrentItem()).getAuthorTags(),false);
		}
		catch(ApiException ex)
		{
			ex.printStackTrace();
		}
	}
}
