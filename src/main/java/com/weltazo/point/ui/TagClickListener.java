/*
 * A click on a rendered tag passes that TagView to confirmDeleteTag on PostPicActivity.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.tagview.TagView;

class TagClickListener implements View.OnClickListener
{
	final PostPicActivity activity;
	final TagView tagView;
	
	TagClickListener(PostPicActivity activity, TagView tagView)
	{
		this.activity = activity;
		this.tagView = tagView;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmDeleteTag(tagView);
	}
	
}
