package com.umeng.c.a;

import android.view.View;

/**
 * 布局大小发生改变后所要做的动作（隐藏）
 *
 */
class h implements Runnable {
	final View b;
	final View a;
	final g c;

	h(g owner, View firstView, View secondView) {
		this.c = owner;
		this.a = firstView;
		this.b = secondView;
	}

	/**
	 * Hides a, and b if visible, then lays out the owner again.
	 */
	public void run() {
		a.setVisibility(View.GONE);
		if (b.getVisibility() == View.VISIBLE)
			b.setVisibility(View.GONE);
		c.requestLayout();
	}
}
