package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;

/**
 * On click, passes the author bound at creation to buildDisplayOptions.
 */
class AuthorClickListener implements View.OnClickListener
{
	
	final AuthorPhotoActivity activity;
	final Item author;
	
	AuthorClickListener(AuthorPhotoActivity activity, Item author)
	{
		this.activity = activity;
		this.author = author;
	}
	
	@Override
	public void onClick(View v) {
		activity.buildDisplayOptions(author);
	}
	
	
}
