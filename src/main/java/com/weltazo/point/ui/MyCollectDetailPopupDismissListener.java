/*
 * Shows the comment pager that showCommentPopup hid, each time the comment popup closes, whichever
 * way it closes.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

class MyCollectDetailPopupDismissListener implements PopupWindow.OnDismissListener {
	final MyCollectDetailActivity activity;

	MyCollectDetailPopupDismissListener(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		// Closing the popup brings the comment pager back into view.
		this.activity.commentPager.setVisibility(View.VISIBLE);
	}
}
