/*
 * Receives the result of AuthorListFollowTask on the UI side. Through the listener's holder,
 * Profile and adapter context it re-enables the follow toggle, records the follow on the Profile,
 * and shows a tip with either a fixed text or the server's message.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.util.Navigator;

class AuthorListFollowHandler extends Handler {
    final AuthorListFollowClickListener listener;

    AuthorListFollowHandler(AuthorListFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the UI thread that created it. It enables the toggle whatever the outcome. A what of
     * 1 carries an ApiResponse, and only status 1 marks the author as followed.
     */
    public void handleMessage(Message message) {
        listener.holder.followToggle.setEnabled(true);
        if (message.what == 1) {
            ApiResponse response = (ApiResponse) message.obj;
            if (response.getStatus() == 1) {
                // Only the Profile's flag changes here; unlike AuthorListUnfollowHandler, no
                // notifyDataSetChanged follows.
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
