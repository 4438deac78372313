/*
 * Shows the comment input in place of the tag text and focuses it, then opens the soft keyboard
 * 400 ms later through ShowKeyboardTimerTask.
 */
package com.weltazo.point.ui;

import android.view.View;

import java.util.Timer;

class ShowInputClickListener implements View.OnClickListener
{
	
	final PostPictureActivity activity;
	
	ShowInputClickListener(PostPictureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.commentLayout.setVisibility(View.VISIBLE);
		activity.commentEditText.requestFocus();
		activity.tagTextView.setVisibility(View.GONE);
		new Timer().schedule(new ShowKeyboardTimerTask(this), 400);
	}

	
}
