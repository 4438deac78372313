package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;

/**
 * On click, sends the comment, as a reply to the comment bound at creation if there is one.
 */
class AuthorClickListener implements View.OnClickListener
{
	
	final AuthorPhotoActivity activity;
	final Item reply;
	
	AuthorClickListener(AuthorPhotoActivity activity, Item reply)
	{
		this.activity = activity;
		this.reply = reply;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendComment(reply);
	}
	
	
}
