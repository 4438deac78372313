package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Admires the given path with the signature of the pager's current photo; API errors are only
 * printed.
 */
class PhotoAdmireTask implements Runnable {
	
	
	final MainPhotoHActivity activity;
	final String path;

	PhotoAdmireTask(MainPhotoHActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		try
		{
			activity.app.admirePhoto(path, activity.photoList.get(activity.pager.getCurrentItem()).getAuthorTags(),false);
		}
		catch(ApiException ex)
		{
			ex.printStackTrace();
		}
	}
}
