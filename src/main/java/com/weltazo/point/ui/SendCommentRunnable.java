package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

class SendCommentRunnable implements Runnable {
	final MyCollectDetailActivity activity;
	final Item comment;

	SendCommentRunnable(MyCollectDetailActivity activity,
			Item comment) {
		this.activity = activity;
		this.comment = comment;
	}

	/**
	 * Posts the comment under the point's title. Failures are only printed and the UI is not told.
	 */
	public void run() {
		try {
			this.activity.app.commentPhoto(
					this.activity.point.getTitle(),
					this.comment.getDescription());
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
