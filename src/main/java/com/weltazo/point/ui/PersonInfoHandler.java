package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.R;
import com.weltazo.point.bean.Order;
import com.weltazo.point.util.Navigator;

class PersonInfoHandler extends Handler {

    final  PersonInfoActivity activity;
    PersonInfoHandler(PersonInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message closes the loading dialog if there is one. What 1 binds the loaded Order to
        // the header, and a failure shows the tip.
        if (activity.loadingDialog != null)
            activity.loadingDialog.cancel();
        if (msg.what == 1) {
            activity.personInfo = (Order) msg.obj;
            activity.bindHeader();
        } else {
            Navigator.showTip(activity, activity.getResources().getString(R.string.network_not_connected));
        }
    }
}
