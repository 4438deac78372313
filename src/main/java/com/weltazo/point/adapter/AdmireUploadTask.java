package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

/**
 * Sends the like of the comment on the adapter's photo off the UI thread. An ApiException is only
 * printed.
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
			parent.adapter.application.admireCommentOfPhoto(parent.adapter.photo, parent.comment);

		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
