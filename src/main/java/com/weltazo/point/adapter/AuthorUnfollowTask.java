/*
 * Runs on a worker thread and sends an unfollow request for the author's id. The handler then gets
 * either what 1 with the ApiResponse, or what -1 with the ApiException once its stack trace is
 * printed.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.logging.ApiException;

class AuthorUnfollowTask implements Runnable {
    final AuthorFollowClickListener listener;
    final Handler handler;

    AuthorUnfollowTask(AuthorFollowClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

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
        // Posting through the handler brings the outcome back to the UI thread.
        handler.sendMessage(message);
    }
}
