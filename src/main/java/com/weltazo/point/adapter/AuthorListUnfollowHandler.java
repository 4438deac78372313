/*
 * Receives AuthorListUnfollowTask results on the UI side. AuthorListFollowClickListener builds it,
 * and it shares that listener's holder, Profile and adapter. What 1 means a response arrived;
 * anything else, such as -1 from a caught ApiException, shows a fixed failure tip.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.util.Navigator;

class AuthorListUnfollowHandler extends Handler {
    final AuthorListFollowClickListener listener;

    AuthorListUnfollowHandler(AuthorListFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Enables the toggle before checking the result. On status 1 it sets isCare to "0" and
     * redraws the list so rows rebind.
     */
    public void handleMessage(Message message) {
        listener.holder.followToggle.setEnabled(true);
        if (message.what == 1) {
            ApiResponse response = (ApiResponse) message.obj;
            if (response.getStatus() == 1) {
                listener.author.setIsCare("0");
                listener.adapter.notifyDataSetChanged();
                Navigator.showTip(listener.adapter.context, "取消关注成功");
            } else {
                // A response with any other status is reported with the server's own message, and
                // the Profile keeps its flag.
                Navigator.showTip(listener.adapter.context, response.getMsg());
            }
        } else {
            Navigator.showTip(listener.adapter.context, "取消关注失败");
        }
    }
}
