/*
 * Runs off the UI thread to send the tag sum and both tag strings through
 * activity.app.updateUserTags. It then posts a result message to the handler, in the form
 * TagEditHandler reads.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

// 更新用户信息
class ModifyTagRunnable implements Runnable {
    final TagActivity activity;
    final long tagPrimeSum;
    final String tagPrimes;
    final String selfTagPrimes;
    final Handler handler;

    ModifyTagRunnable(TagActivity activity, long tagPrimeSum, String tagPrimes, String selfTagPrimes, Handler handler) {
        this.activity = activity;
        this.tagPrimeSum = tagPrimeSum;
        this.tagPrimes = tagPrimes;
        this.selfTagPrimes = selfTagPrimes;
        this.handler = handler;
    }

    public void run() {
        Message msg = new Message();
        try {
            // The tagPrimeSum goes out as a string.
            boolean success = activity.app.updateUserTags(String.valueOf(tagPrimeSum), this.tagPrimes, selfTagPrimes);
            // what is 1 whenever no exception is thrown; the boolean result goes in obj.
            msg.what = 1;
            msg.obj = success;
        } catch (ApiException e) {
            e.printStackTrace();
            // On ApiException obj stays null; TagEditHandler unboxes obj only when what is 1, so
            // this message is never read as a boolean.
            msg.what = -1;
        }
        this.handler.sendMessage(msg);
    }
}
