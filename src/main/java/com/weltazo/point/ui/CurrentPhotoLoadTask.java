package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Both name and signature come from the pager's current photo, read when run() executes, not at
 * construction.
 */
class CurrentPhotoLoadTask implements Runnable {
	
	
	final PhotoDetailsActivity activity;

	CurrentPhotoLoadTask(PhotoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try
		{
			activity.app.admirePhoto(activity.photos.get(activity.pager.getCurrentItem()).getName(), activity.photos.get(activity.pager.getCurrentItem()).getSignature(),false);
		}
		catch(ApiException ex)
		{
			ex.printStackTrace();
		}
	}
}
