/*
 * Main-thread handler for the unfollow result. It re-enables the follow toggle first; then, on
 * success, it marks personInfo as not followed, and otherwise it shows the server message or a
 * failure tip.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.util.Navigator;

class UnfollowResultHandler extends Handler {

	final FollowToggleClickListener parent;

	UnfollowResultHandler( FollowToggleClickListener parent)
	{
		this.parent = parent;
	}

	public void handleMessage(Message msg) {
         parent.activity.likeToggle.setEnabled(true);
		if (msg.what == 1) {
			ApiResponse result = (ApiResponse) msg.obj;
			// Status 1 is success and sets isCare to "0". Otherwise the server's message is
			// shown.
			if (result.getStatus() == PointApplication.STATUS_SUCCESS) {
				parent.activity.personInfo.setIsCare("0");
				Navigator.showTip(parent.activity, "取消关注成功");
			} else {
				Navigator.showTip(parent.activity, result.getMsg());
			}
		} else {
			// A what of -1, sent when the request threw an ApiException, ends here because there
			// is no status to read.
			Navigator.showTip(parent.activity, "取消关注失败");
		}
	}
}
