/*
 * ResizeLayout posts this runnable when the dialog is tall enough again. It makes the first view
 * visible, may restore the second, and then asks the owner to lay out again so the WebView shrinks
 * back.
 */
package com.umeng.socialize.view;

import android.view.View;

/**
 * 布局大小发生改变后所要做的动作（显示）
 */
class ShowViewsRunnable implements Runnable {
	final ResizeLayout owner;
	final View firstView;
	final View secondView;

	ShowViewsRunnable(ResizeLayout owner, View firstView, View secondView) {
		this.owner = owner;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	public void run() {
		firstView.setVisibility(View.VISIBLE);
		// secondView is shown only when the dialog's notes are non-null and non-empty.
		if ((secondView.getVisibility() != View.VISIBLE)
				&& (owner.dialog.notes != null)
				&& (owner.dialog.notes.size() > 0))
			secondView.setVisibility(View.VISIBLE);
		owner.requestLayout();
	}
}
