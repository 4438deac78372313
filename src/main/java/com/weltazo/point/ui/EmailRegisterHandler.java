/*
 * Main-thread side of the email registration. It takes the object that the background registration
 * posted in message.obj and closes the loading dialog. A User is returned to the caller and
 * finishes the activity, while an ApiResponse only shows its message.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.widget.LoadingDialog;

class EmailRegisterHandler extends Handler {
	final EmailRegisterActivity activity;
	final LoadingDialog dialog;

	EmailRegisterHandler(final EmailRegisterActivity emailRegisterActivity, final LoadingDialog dialog) {
		this.activity = emailRegisterActivity;
		this.dialog = dialog;
	}

	/**
	 * The dialog is cancelled first, so it closes for any message. An obj of any other type, or
	 * null, leaves the screen open with no tip.
	 */
	public void handleMessage(final Message message) {
		final Object obj = message.obj;
		this.dialog.cancel();
		if (obj instanceof User) {
			Navigator.showTip(this.activity, "注册成功");
			final Intent intent = this.activity.getIntent();
			intent.putExtra("user", (User) obj);
			// Result code 1 plus the started intent returns the new User under "user" to the
			// caller.
			this.activity.setResult(1, intent);
			this.activity.finish();
		} else if (obj instanceof ApiResponse) {
			Navigator.showTip(this.activity, ((ApiResponse) obj).getMsg());
		}
	}
}
