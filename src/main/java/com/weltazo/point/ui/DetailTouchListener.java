/*
 * Swipe detector for the collection detail screen that stores the finger position on down and
 * compares it with the position on up.
 */
package com.weltazo.point.ui;

import android.view.MotionEvent;
import android.view.View;

import com.weltazo.point.R;

class DetailTouchListener implements View.OnTouchListener {
	private String touchTag = "touch";

	float downX,downY,upX,upY;
	final MyCollectDetailActivity activity;

	DetailTouchListener(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	// a swipe to the right opens the share popup, a swipe down the comment popup
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = event.getX();
			upY =  event.getY();
			float xMove = Math.abs(upX - downX);
			float yMove =Math.abs(downY - upY);
			// The larger travel picks the axis. Example: down (100,100), up (180,120) gives 80
			// against 20, a rightward swipe over 50. A swipe left or up still returns true but
			// does nothing; equal travel returns false.
			if (xMove > yMove) {
				if (upX - downX > 50.0F) {
					this.activity.showSharePopup(0,0);
				}
			} else if (yMove > xMove) {
				if (upY - downY > 50.0F) {
					this.activity.showCommentPopup(
							activity.findViewById(R.id.comments_listView), null);
				}
			} else {
				consumed = false;
			}
		} else {
			// Events other than up return false and go on to the view's own touch handling.
			consumed = false;
		}
		return consumed;
	}
}
