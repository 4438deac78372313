package com.umeng.c.a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 本类实现的是对话框布局大小改变后的动作
 *
 */
class g extends FrameLayout {
	final d d_3;
	final View a;
	final View b;
	final int c;

	g(d dialog, Context context, View firstView,
			View secondView, int threshold) {
		super(context);
		this.d_3 = dialog;
		this.a = firstView;
		this.b = secondView;
		this.c = threshold;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Resizing is ignored while com.umeng.c.h.f.c(d_3.k_2) is true.
		if (!(com.umeng.c.h.f.c(d_3.k_2))) {
			a(a, b, c, h);
		}

	}

	private void a(View firstView, View secondView, int threshold,
			int height) {
		// With threshold 300 and a height of 250, a visible secondView gets hidden; at 300 or
		// more, it is shown again. The work is posted rather than done inside onSizeChanged. The
		// views are passed swapped, so h and i see secondView as their first.
		if ((secondView.getVisibility() == View.VISIBLE) && (height < threshold))
			d_3.o.post(new h(this, secondView, firstView));
		else if ((secondView.getVisibility() != View.VISIBLE)
				&& (height >= threshold))
			d_3.o.post(new i(this, secondView, firstView));
	}
}
