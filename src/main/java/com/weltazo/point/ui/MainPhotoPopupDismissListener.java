package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

    /**
     * Makes the given view visible again whenever the popup is dismissed.
     */
    class MainPhotoPopupDismissListener implements PopupWindow.OnDismissListener {
		final MainPhotoHActivity  activity  ;
		 final View  view ;
		MainPhotoPopupDismissListener(MainPhotoHActivity a, View view2) {
			activity = a ;
		  view = view2 ;
		}

		
		
		@Override
		public void onDismiss() {
			view.setVisibility(View.VISIBLE);
			
		}
	}
