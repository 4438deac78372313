/*
 * WebView client for OauthDialog that extends InDialogWebViewClient and cancels the request
 * whenever the page reports an SSL error, leaving the dialog itself open.
 */
package com.umeng.socialize.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * 实现的是安全连接出错后对应的动作
 *
 */
class SslCancelWebViewClient extends OauthDialog.InDialogWebViewClient {
	final OauthDialog dialog;

	SslCancelWebViewClient(OauthDialog dialog) {
		// Qualified super call binds this inner-class subclass to the given dialog.
		dialog.super();
		this.dialog = dialog;
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error cancels the load.
		handler.cancel();
	}
}
