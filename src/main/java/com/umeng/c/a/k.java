package com.umeng.c.a;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * 实现的是安全连接出错后对应的动作
 *
 */
class k extends d.a_2 {
	final d b;

	k(d dialog) {
		// Qualified super call binds this inner-class subclass to the given dialog.
		dialog.super();
		this.b = dialog;
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error cancels the load.
		handler.cancel();
	}
}
