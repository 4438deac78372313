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
	 * Posts the comment under the photo's id. A failure takes the comment back on the screen.
	 */
	public void run() {
		try {
			if (this.activity.app.commentPhoto(
					this.activity.photoItem.getId(),
					this.comment.getComment()))
				return;
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// A comment that the server did not take is taken back on the screen.
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.unpostComment(comment);
			}
		});
	}
}
