/*
 * Background half of the unfollow action. It runs on a new thread from
 * AuthorListFollowClickListener when the toggle is unchecked, calls cancelCareUser and then sends
 * one Message to AuthorListUnfollowHandler.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.logging.ApiException;

class AuthorListUnfollowTask implements Runnable {
    final AuthorListFollowClickListener listener;
    final Handler handler;

    AuthorListUnfollowTask(AuthorListFollowClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Worker-thread unfollow keyed by getId. Its result reaches the handler as what 1 with the
     * response, or -1 with the ApiException.
     */
    public void run() {
        Message message = new Message();
        try {
        	   ApiResponse response = PointApplication.getInstance().cancelCareUser(listener.author.getId());

            message.what = 1;
            message.obj = response;
        } catch (ApiException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        // Sending after the try block means the handler re-enables the toggle on both the success
        // path and the ApiException path.
        handler.sendMessage(message);
    }
}
