package com.umeng.c.a;

import android.view.View;

/**
 * 布局大小发生改变后所要做的动作（显示）
 */
class i implements Runnable {
	final g c;
	final View a;
	final View b;

	i(g owner, View firstView, View secondView) {
		this.c = owner;
		this.a = firstView;
		this.b = secondView;
	}

	public void run() {
		a.setVisibility(View.VISIBLE);
		// b is shown only when d_3.m is non-null and non-empty.
		if ((b.getVisibility() != View.VISIBLE)
				&& (c.d_3.m != null)
				&& (c.d_3.m.size() > 0))
			b.setVisibility(View.VISIBLE);
		c.requestLayout();
	}
}
