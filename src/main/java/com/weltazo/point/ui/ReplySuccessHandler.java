package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltazo.point.util.Navigator;

class ReplySuccessHandler extends Handler {
	final MessegeActivity activity;

	ReplySuccessHandler(MessegeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every message hides the progress bar; only a true result shows the success text.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.activity.progressBar.setVisibility(View.GONE);
		if (Boolean.TRUE.equals(msg.obj))
			Navigator.showTip(this.activity, "回复成功");
	}
}
