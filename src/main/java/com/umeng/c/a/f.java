package com.umeng.c.a;

import android.view.View;

/**
 * 本类实现的是点击后关闭对话框的动作
 *
 */
class f implements View.OnClickListener {
	final d a;

	f(d dialog) {
		this.a = dialog;
	}

	/**
	 * Any click on the attached view dismisses the dialog given at construction.
	 */
	public void onClick(View v) {
		a.dismiss();
	}
}
