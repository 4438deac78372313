/*
 * Main-thread handler for the follow request's result message; it re-enables the toggle that the
 * click listener disabled, then updates personInfo or shows a tip.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.util.Navigator;

class FollowResultHandler extends Handler {

	final FollowToggleClickListener parent;
	FollowResultHandler( FollowToggleClickListener parent)
	{
		this.parent =   parent;
	}

	@Override
	public void handleMessage(Message msg) {
         // Re-enabling comes first, so the toggle is usable again on every outcome.
         parent.activity.likeToggle.setEnabled(true);
		if (msg.what == 1) {
			ApiResponse result = (ApiResponse) msg.obj;
			// Status 1 is success, and isCare "1" marks the person as followed. Other statuses
			// show the server's message.
			if (result.getStatus() == PointApplication.STATUS_SUCCESS) {
				parent.activity.personInfo.setIsCare("1");
				Navigator.showTip(parent.activity, "关注成功");
				
			} else {
				Navigator.showTip(parent.activity, result.getMsg());
			}
		} else {
			// A what of -1, sent when the request threw an ApiException, ends here.
			Navigator.showTip(parent.activity, "关注失败");
		}
	}
}
