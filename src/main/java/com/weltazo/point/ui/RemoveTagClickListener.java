/*
 * Dialog button callback that removes the bound TagView's TagInfo from the activity's tag list and
 * redraws the remaining tags under tagRoot.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;

import com.weltazo.point.tagview.TagView;

class RemoveTagClickListener implements DialogInterface.OnClickListener
{
	final PostPicActivity activity;
	final TagView tagView;
	RemoveTagClickListener(PostPicActivity activity, TagView tagView)
	{
		this.activity = activity;
		this.tagView = tagView;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.tags.remove(tagView.getTagInfo());
		activity.renderTags(activity.tags, activity.tagRoot);
	}
	
}
