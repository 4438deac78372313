/*
 * ResizeLayout posts this runnable when the dialog gets too short. It hides two views and then
 * asks the ResizeLayout to lay out again, so the WebView can take the freed space.
 */
package com.umeng.socialize.view;

import android.view.View;

/**
 * 布局大小发生改变后所要做的动作（隐藏）
 *
 */
class HideViewsRunnable implements Runnable {
	final View secondView;
	final View firstView;
	final ResizeLayout owner;

	HideViewsRunnable(ResizeLayout owner, View firstView, View secondView) {
		this.owner = owner;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	/**
	 * Hides firstView, and secondView if visible, then lays out the owner again.
	 */
	public void run() {
		firstView.setVisibility(View.GONE);
		if (secondView.getVisibility() == View.VISIBLE)
			secondView.setVisibility(View.GONE);
		owner.requestLayout();
	}
}
