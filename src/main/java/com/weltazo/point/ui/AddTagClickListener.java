/*
 * Adds a tag built from the popup's text field to the PostPicActivity tag list, then closes the
 * popup and redraws the tags under tagRoot.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.weltazo.point.tagview.TagInfo;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

class AddTagClickListener implements android.view.View.OnClickListener 
{
	final PostPicActivity activity;
	final EditText input;
	final PopupWindow popup;
	
	AddTagClickListener(PostPicActivity activity, EditText input, PopupWindow popup)
	{
		this.activity = activity;
		this.input = input;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		// Empty input does nothing, so the popup stays open and no tip is shown.
		if(!StringUtil.isEmpty(input.getText().toString()))
		{
			// The list holds at most four tags; a fifth add is refused with a tip, and the popup
			// stays open.
			if(activity.tags.size()>=4)
			{
				Navigator.showTip(activity, "标签不能超过4个");
			}
			else
			{
				String name = input.getText().toString().replaceAll("\r", "");
				TagInfo tagInfo = activity.createTag(name);
				activity.tags.add(tagInfo);
				popup.dismiss();
				activity.renderTags(activity.tags, activity.tagRoot);
			}

		}
	}
	
}
