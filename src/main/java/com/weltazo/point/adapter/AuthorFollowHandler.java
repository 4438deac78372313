package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.util.Navigator;

/**
 * Applies a follow result on the thread that created the handler. The button is re-enabled first
 * in every case. A what of 1 with response status 1 sets the care flag to "1"; any other status
 * shows the response message, and any other what shows a fixed failure tip.
 */
class AuthorFollowHandler extends Handler {
    final AuthorFollowClickListener listener;

    AuthorFollowHandler(AuthorFollowClickListener listener) {
        this.listener = listener;
    }

    public void handleMessage(Message message) {
        listener.holder.followButton.setEnabled(true);
        if (message.what == 1) {
            ApiResponse response = (ApiResponse) message.obj;
            if (response.getStatus() == 1) {
                listener.author.setIsCare("1");
                Navigator.showTip(listener.adapter.context, "关注成功");
            } else {
                Navigator.showTip(listener.adapter.context, response.getMsg());
            }
        } else {
            Navigator.showTip(listener.adapter.context, "关注失败");
        }
    }
}
