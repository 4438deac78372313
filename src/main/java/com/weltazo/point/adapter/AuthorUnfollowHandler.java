/*
 * Applies an unfollow result on the thread that created the handler. The button is re-enabled
 * before anything else. A what of 1 with status 1 sets the care flag to "0" and redraws the list;
 * any other status shows the server message, and any other what shows a fixed failure tip.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.util.Navigator;

class AuthorUnfollowHandler extends Handler {
    final AuthorFollowClickListener listener;

    AuthorUnfollowHandler(AuthorFollowClickListener listener) {
        this.listener = listener;
    }

    public void handleMessage(Message message) {
        listener.holder.followButton.setEnabled(true);
        if (message.what == 1) {
            ApiResponse response = (ApiResponse) message.obj;
            if (response.getStatus() == 1) {
                listener.author.setIsCare("0");
                // Redraws the list after the follow flag changes to "0".
                listener.adapter.notifyDataSetChanged();
                Navigator.showTip(listener.adapter.context, "取消关注成功");
            } else {
                Navigator.showTip(listener.adapter.context, response.getMsg());
            }
        } else {
            Navigator.showTip(listener.adapter.context, "取消关注失败");
        }
    }
}
