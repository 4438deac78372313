/*
 * Makes the view it was given visible again when the popup it is attached to is dismissed.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

	class PopupDismissListener implements PopupWindow.OnDismissListener {
		final CommentWithoutAnimAdapter adapter;
		final View view;

		public void onDismiss() {
			view.setVisibility(View.VISIBLE);
		}

		PopupDismissListener( CommentWithoutAnimAdapter adapter, View view )
		{
			this.adapter = adapter;
			this.view = view;
		}
	}
