/*
 * Handler owned by OauthDialog that hides the progress view when ProgressChromeClient reports that
 * loading is nearly complete; ResizeLayout also posts its show and hide runnables through this
 * same handler.
 */
package com.umeng.socialize.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 本类根据消息在加载完成后隐藏进度控件
 *
 */
class ProgressHandler extends Handler {
	final OauthDialog dialog;

	ProgressHandler(OauthDialog dialog) {
		this.dialog = dialog;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Message 1 comes from ProgressChromeClient once progress reaches 90 and hides the progress
		// view. Message 2 is ignored.
		if ((msg.what == 1) && dialog.progressView != null) {
			dialog.progressView.setVisibility(View.GONE);
		}

		if (msg.what == 2){

		}
			
	}
}
