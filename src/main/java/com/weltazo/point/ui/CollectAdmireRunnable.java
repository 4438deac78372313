package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class CollectAdmireRunnable implements Runnable {
	final MyCollectDetailActivity activity;

	CollectAdmireRunnable(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// Sends the point's title and the card signature with false. ApiException is only
			// printed.
			this.activity.app.admirePhoto(this.activity.point.getId(), 
					this.activity.collectBean.getCard().getAuthorTags(), false);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
