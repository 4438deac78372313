/*
 * Background half of the follow action. AuthorListFollowClickListener starts it on a new thread;
 * it calls careUser for the author and passes the outcome to AuthorListFollowHandler.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.logging.ApiException;

class AuthorListFollowTask implements Runnable {
    final AuthorListFollowClickListener listener;
    final Handler handler;

    AuthorListFollowTask(AuthorListFollowClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Worker-thread request keyed by getId. It always posts one message: what 1 with the
     * response, or -1 with the caught ApiException.
     */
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
        // Sent after either branch, so a caught ApiException still re-enables the toggle that was
        // disabled before the thread started.
        handler.sendMessage(message);
    }
}
