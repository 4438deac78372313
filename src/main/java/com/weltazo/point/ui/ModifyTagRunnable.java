package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

// 更新用户信息
class ModifyTagRunnable implements Runnable {
    final TagActivity activity;
    final long id;
    final String name;
    final String description;
    final Handler handler;

    ModifyTagRunnable(TagActivity activity, long id, String name, String description, Handler handler) {
        this.activity = activity;
        this.id = id;
        this.name = name;
        this.description = description;
        this.handler = handler;
    }

    /**
     * Exactly one message is always sent, which is what re-enables the save button.
     */
    public void run() {
        Message msg = new Message();
        try {
            // The id goes out as a string.
            boolean success = activity.app.updateUserTags(String.valueOf(id), this.name, description);
            // what is 1 whenever no exception is thrown; the boolean result goes in obj.
            msg.what = 1;
            msg.obj = success;
        } catch (ApiException e) {
            e.printStackTrace();
            // No obj is set on failure.
            msg.what = -1;
        }
        this.handler.sendMessage(msg);
    }
}
