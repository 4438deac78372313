package com.umeng.c.a;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 本类根据消息在加载完成后隐藏进度控件
 *
 */
class e extends Handler {
	final d a;

	e(d dialog) {
		this.a = dialog;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Message 1 comes from j once progress reaches 90 and hides a.e. Message 2 is ignored.
		if ((msg.what == 1) && a.e != null) {
			a.e.setVisibility(View.GONE);
		}

		if (msg.what == 2){

		}
			
	}
}
