package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

class ResendCommentRunnable implements Runnable {
	final MyCollectDetailActivity activity;
	final Item comment;

	ResendCommentRunnable(MyCollectDetailActivity activity,
			Item comment) {
		this.activity = activity;
		this.comment = comment;
	}

	public void run() {
		try {
			// Makes the same call as SendCommentRunnable: the comment's text is posted
			// under the photo's id.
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
