package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Calls sharePhoto with the current photo's id, read when run; ApiException is only printed.
 */
class UpdateShareCountTask implements Runnable {
	
	
	final ShareCountPostListener listener;

	UpdateShareCountTask(ShareCountPostListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try
		{
			listener.activity.app.sharePhoto(listener.activity.currentPhoto.getId());
		}
		catch(ApiException ex)
		{
			ex.printStackTrace();
		}
	}
}
