/*
 * Makes the view passed to the constructor visible again once the popup window closes, bringing
 * back a view hidden while the popup was showing.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

    class MainPhotoHPopupDismissListener implements PopupWindow.OnDismissListener {
		final MainPhotoHActivity activity;
		 final View  view ;

        MainPhotoHPopupDismissListener(MainPhotoHActivity activity, View view) {
			this.activity = activity;
		  this.view = view;
		}

		
		
		@Override
		public void onDismiss() {
			view.setVisibility(View.VISIBLE);
			
		}
	}
