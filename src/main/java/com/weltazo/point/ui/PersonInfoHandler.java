package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.Order;

class PersonInfoHandler extends Handler {

    final  PersonInfoActivity activity;
    PersonInfoHandler(PersonInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 is handled. It closes the loading dialog if there is one and binds the
        // loaded Order to the header.
        if (msg.what == 1) {
            if (activity.loadingDialog != null)
                activity.loadingDialog.cancel();
            activity.personInfo = (Order) msg.obj;
            activity.bindHeader();
        }
    }
}
