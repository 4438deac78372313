package com.umeng.c.a;

import android.content.Context;
import android.os.Bundle;

import com.umeng.comm.core.beans.CommUser;

/**
 * 拓展SDK授权回调接口，用来完成授权和极端整个登陆流程，
 *
 */

class b_2 implements com.umeng.c.e.b.a_2.f {
	final a_2 b;
	final Context a;

	b_2(a_2 dialog, Context context) {
		this.b = dialog;
		this.a = context;
	}

	public void a(com.umeng.c.c.f platform) {
	}

	/**
	 * 登录调用失败后执行的方法
	 */
	public void a(com.umeng.c.b.a_2 e, com.umeng.c.c.f platform) {
		if (b.b !=null) {
			Bundle bundle = new Bundle();
			bundle.putString("msg", e.getMessage());
			// The listener receives the error's code and a blank CommUser.
			b.b.a(e.a(), new CommUser());
		}
	}

	public void a(Bundle value, com.umeng.c.c.f platform) {
		// The openid is kept on the dialog and later becomes the user id for WeChat and QQ.
		b.d = value.getString("openid");
		b.a(a, platform, b.b);
	}

	public void b(com.umeng.c.c.f platform) {
		if (b.b != null) {
			// Reported as status -1 with a blank user.
			b.b.a(-1, new CommUser());
		}
	}
}
