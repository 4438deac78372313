package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
	final MyCollectDetailActivity activity;

	PopupDismissListener3(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		// Closing the popup brings the comment pager back into view.
		this.activity.commentPager.setVisibility(View.VISIBLE);
	}
}
