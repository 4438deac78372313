/*
 * Root frame of OauthDialog that reacts to height changes, such as the soft keyboard opening, by
 * posting HideViewsRunnable or ShowViewsRunnable to the dialog's handler. It holds the footer as
 * firstView, the cancel button as secondView, and the height threshold. It decides what to do only
 * from the new height and the button's current visibility.
 */
package com.umeng.socialize.view;

import android.content.Context;
import com.umeng.socialize.utils.DeviceConfig;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 本类实现的是对话框布局大小改变后的动作
 *
 */
class ResizeLayout extends FrameLayout {
	final OauthDialog dialog;
	final View firstView;
	final View secondView;
	/**
	 * Height in pixels below which the button and footer are collapsed; OauthDialog passes
	 * MIN_HEIGHT.
	 */
	final int threshold;

	ResizeLayout(OauthDialog dialog, Context context, View firstView,
			View secondView, int threshold) {
		super(context);
		this.dialog = dialog;
		this.firstView = firstView;
		this.secondView = secondView;
		this.threshold = threshold;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Resizing is ignored on a tablet.
		if (!(DeviceConfig.isTablet(dialog.context))) {
			toggleViews(firstView, secondView, threshold, h);
		}

	}

	private void toggleViews(View firstView, View secondView, int threshold,
			int height) {
		// With threshold 300 and a height of 250, a visible secondView gets hidden; at 300 or
		// more, it is shown again. The work is posted rather than done inside onSizeChanged. The
		// views are passed swapped, so the runnables see secondView as their first.
		if ((secondView.getVisibility() == View.VISIBLE) && (height < threshold))
			dialog.handler.post(new HideViewsRunnable(this, secondView, firstView));
		else if ((secondView.getVisibility() != View.VISIBLE)
				&& (height >= threshold))
			dialog.handler.post(new ShowViewsRunnable(this, secondView, firstView));
	}
}
