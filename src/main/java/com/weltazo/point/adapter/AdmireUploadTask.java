package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

/**
 * Sends the like for the current user off the UI thread. An ApiException is only printed.
 */
class AdmireUploadTask implements Runnable
    {
	final AdmireClickListener parent;

	AdmireUploadTask(AdmireClickListener parent)
	{
		this.parent = parent;
	}

	public void run() {
	    try {
			parent.adapter.application.admireCommentOfPhoto(parent.adapter.currentUser, parent.comment);

		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
