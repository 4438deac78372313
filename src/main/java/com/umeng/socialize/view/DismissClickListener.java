/*
 * Click listener that closes an OauthDialog; OauthDialog attaches it to its cancel button, so
 * tapping the button dismisses the whole dialog.
 */
package com.umeng.socialize.view;

import android.view.View;

/**
 * 本类实现的是点击后关闭对话框的动作
 *
 */
class DismissClickListener implements View.OnClickListener {
	final OauthDialog dialog;

	DismissClickListener(OauthDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Any click on the attached view dismisses the dialog given at construction.
	 */
	public void onClick(View v) {
		dialog.dismiss();
	}
}
