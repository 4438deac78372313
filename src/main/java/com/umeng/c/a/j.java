package com.umeng.c.a;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 本类实现的是加载web页过程的动作
 *
 */
class j extends WebChromeClient {
	final d a;

	j(d dialog) {
		this.a = dialog;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Below 90 the view is shown directly; from 90 up, hiding goes through handler o with
		// message 1.
		if (newProgress < 90) {
			a.e.setVisibility(View.VISIBLE);
		} else {
			a.o.sendEmptyMessage(1);
		}

	}
}
