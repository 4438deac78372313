/*
 * Chrome client that drives the OauthDialog progress view from page-load progress. Showing is done
 * directly here, while hiding is left to ProgressHandler through the dialog's handler.
 */
package com.umeng.socialize.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 本类实现的是加载web页过程的动作
 *
 */
class ProgressChromeClient extends WebChromeClient {
	final OauthDialog dialog;

	ProgressChromeClient(OauthDialog dialog) {
		this.dialog = dialog;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Below 90 the view is shown directly; from 90 up, hiding goes through the dialog's handler with
		// message 1.
		if (newProgress < 90) {
			dialog.progressView.setVisibility(View.VISIBLE);
		} else {
			dialog.handler.sendEmptyMessage(1);
		}

	}
}
