/*
 * Runs on a worker thread, sends a follow request for the author's id and passes the outcome to
 * the handler. On success the message carries what 1 and the ApiResponse; an ApiException gives
 * what -1 and the exception.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.logging.ApiException;

class AuthorFollowTask implements Runnable {
    final AuthorFollowClickListener listener;
    final Handler handler;

    AuthorFollowTask(AuthorFollowClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public void run() {
        Message message = new Message();
        try {

        	 ApiResponse response = PointApplication.getInstance().careUser(listener.author.getId());
             message.what = 1;
            message.obj = response;
        } catch (ApiException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        // Sending through the handler moves the result back to the handler's thread, where the
        // button is re-enabled.
        handler.sendMessage(message);
    }
}
