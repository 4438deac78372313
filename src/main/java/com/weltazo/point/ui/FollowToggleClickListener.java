/*
 * Turns a tap on the follow toggle into a network call: the new checked state picks follow or
 * unfollow, and the toggle is disabled until the matching handler answers.
 */
package com.weltazo.point.ui;

import android.view.View;

class FollowToggleClickListener implements View.OnClickListener {

	final PersonInfoActivity activity;

	FollowToggleClickListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.likeToggle.isChecked()) {
            activity.likeToggle.setEnabled(false);
			// The handler is created here on the main thread, so its handleMessage runs there even
			// though the request runs on the new worker thread.
			FollowResultHandler handler = new FollowResultHandler(this);
			Thread thread = new Thread(new FollowRequestTask(this,handler));
			thread.start();
		} else {
            activity.likeToggle.setEnabled(false);
			UnfollowResultHandler handler = new UnfollowResultHandler(this);
			Thread thread = new Thread(new UnfollowRequestTask(this,handler));
			thread.start();
		}
	}
}
