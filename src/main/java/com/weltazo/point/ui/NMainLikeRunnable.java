package com.weltazo.point.ui;

import com.weltazo.point.bean.Card;
import com.weltazo.point.logging.ApiException;

class NMainLikeRunnable implements Runnable {
	final NMainActivity activity;
	final String text;

	NMainLikeRunnable(NMainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public void run() {
		try {
			// The pager position is read when this thread runs, so a swipe before then changes
			// which card's signature is sent.
			this.activity.app.admirePhoto(
					this.text,
					((Card) this.activity.photoList.get(this.activity.photoPager
							.getCurrentItem())).getAuthorTags(),false);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
