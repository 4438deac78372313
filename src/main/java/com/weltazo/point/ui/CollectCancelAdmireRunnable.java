package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class CollectCancelAdmireRunnable implements Runnable {
	final MyCollectDetailActivity activity;
	final String text;

	CollectCancelAdmireRunnable(MyCollectDetailActivity activity,
			String text) {
		this.activity = activity;
		this.text = text;
	}

	public void run() {
		try {
			// The flag is true here. CollectAdmireRunnable passes false for the same card signature.
			this.activity.app.admirePhoto(this.text,
					this.activity.collectBean.getCard().getAuthorTags(), true);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
