/*
 * Sends one admire request through activity.app for the photo the pager shows, with false as the
 * last argument; an ApiException is printed and the UI is not told.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Both id and author tags come from the pager's current photo, read when run() executes, not at
 * construction.
 */
class MainPhotoHAdmireTask implements Runnable {
	
	
	final MainPhotoHActivity activity;

	MainPhotoHAdmireTask(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try
		{
			// getCurrentItem() must be a valid index into photoList when this runs; an
			// IndexOutOfBoundsException is not caught here.
			activity.app.admirePhoto(activity.photoList.get(activity.pager.getCurrentItem()).getId(), activity.photoList.get(activity.pager.getCurrentItem()).getAuthorTags(),false);
		}
		catch(ApiException ex)
		{
			ex.printStackTrace();
		}
	}
}
