package com.weltazo.point.ui;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
	final MessegeActivity activity;

	MessageClickListener(MessegeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any click on this view sends the reply.
	 */
	public void onClick(View v) {
		this.activity.sendReply();
	}
}
