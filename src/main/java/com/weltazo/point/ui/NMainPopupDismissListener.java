/*
 * Shows the comment list again once the comment-input popup closes, undoing the hide done in
 * showCommentInput.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

class NMainPopupDismissListener implements PopupWindow.OnDismissListener {
	final NMainActivity activity;

	NMainPopupDismissListener(NMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on every dismissal, however the popup was closed.
	 */
	@Override
	public void onDismiss() {
		activity.commentPager.setVisibility(View.VISIBLE);
	}
}
