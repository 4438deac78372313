/*
 * Bridges authorization events from the social SDK to a LoginDialog. Success stores the openid on
 * the dialog and moves on to fetching user info with the dialog's listener. An error or a cancel
 * ends the flow by giving the listener a status and an empty CommUser.
 */
package com.umeng.socialize.view;

import android.content.Context;
import android.os.Bundle;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * 拓展SDK授权回调接口，用来完成授权和极端整个登陆流程，
 *
 */

class DialogAuthListener implements SocializeListeners.UMAuthListener {
	final LoginDialog dialog;
	final Context context;

	DialogAuthListener(LoginDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	public void onStart(SHARE_MEDIA platform) {
	}

	/**
	 * 登录调用失败后执行的方法
	 */
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		// With no listener on the dialog, the failure is dropped.
		if (dialog.listener !=null) {
			Bundle bundle = new Bundle();
			bundle.putString("msg", e.getMessage());
			// The listener receives the error's code and a blank CommUser.
			dialog.listener.onComplete(e.getErrorCode(), new CommUser());
		}
	}

	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The openid is kept on the dialog and later becomes the user id for WeChat and QQ.
		dialog.openid = value.getString("openid");
		// value must be non-null. Fetching starts only after openid is stored, so the user built
		// for WeChat or QQ can read it from the dialog.
		dialog.fetchUserInfo(context, platform, dialog.listener);
	}

	public void onCancel(SHARE_MEDIA platform) {
		if (dialog.listener != null) {
			// Reported as status -1 with a blank user.
			dialog.listener.onComplete(-1, new CommUser());
		}
	}
}
