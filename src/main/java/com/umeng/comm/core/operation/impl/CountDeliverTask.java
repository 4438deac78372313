/*
 * Main-thread step behind BaseOperation.deliverCount: run passes the stored Integer, null
 * included, to the callback's onSuccess, so counts arrive on the same thread as list results.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

class CountDeliverTask implements Runnable {
    final BaseOperation owner;
    final ResultCallback callback;
    final Integer count;

    CountDeliverTask(BaseOperation owner, ResultCallback callback, Integer result) {
        this.owner = owner;
        this.callback = callback;
        this.count = result;
    }

    @Override
    public void run() {
        callback.onSuccess(count);
    }


}
