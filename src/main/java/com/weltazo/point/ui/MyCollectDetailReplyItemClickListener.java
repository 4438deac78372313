/*
 * Send-button listener of the comment popup: the stored comment is the one being replied to, and
 * null makes sendComment post a plain comment on the photo.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;

/**
 * Binds one comment to a view, so a click hands that comment to the activity.
 */
class MyCollectDetailReplyItemClickListener implements View.OnClickListener {
	final MyCollectDetailActivity activity;
	final Item comment;

	MyCollectDetailReplyItemClickListener(MyCollectDetailActivity activity,
			Item comment) {
		this.activity = activity;
		this.comment = comment;
	}

	public void onClick(View v) {
		this.activity.sendComment(this.comment);
	}
}
