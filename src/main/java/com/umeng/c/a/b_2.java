package com.umeng.c.a;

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

class b_2 implements SocializeListeners.UMAuthListener {
	final a_2 b;
	final Context a;

	b_2(a_2 dialog, Context context) {
		this.b = dialog;
		this.a = context;
	}

	public void onStart(SHARE_MEDIA platform) {
	}

	/**
	 * 登录调用失败后执行的方法
	 */
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		if (b.b !=null) {
			Bundle bundle = new Bundle();
			bundle.putString("msg", e.getMessage());
			// The listener receives the error's code and a blank CommUser.
			b.b.onComplete(e.getErrorCode(), new CommUser());
		}
	}

	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The openid is kept on the dialog and later becomes the user id for WeChat and QQ.
		b.d = value.getString("openid");
		b.a(a, platform, b.b);
	}

	public void onCancel(SHARE_MEDIA platform) {
		if (b.b != null) {
			// Reported as status -1 with a blank user.
			b.b.onComplete(-1, new CommUser());
		}
	}
}
