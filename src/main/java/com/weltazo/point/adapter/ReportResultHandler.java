/*
 * Turns a report result message into a tip. message.obj carries a Boolean: true shows the
 * report_success string and false shows report_failed, both read through the owner's adapter
 * context.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;

/**
 * When report, there will be a result to represent whether we have reported
 * or not.
 */
class ReportResultHandler extends Handler {

    final ReportLongClickListener owner;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, here the one
     * running onLongClick.
     */
    ReportResultHandler(ReportLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        Boolean result = (Boolean) message.obj;
        if (result) {
            Navigator.showTip(owner.adapter.context, owner.adapter.context.getResources().getString(R.string.report_success));
        } else {
            Navigator.showTip(owner.adapter.context, owner.adapter.context.getResources().getString(R.string.report_failed));
        }
    }
}
