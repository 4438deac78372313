/*
 * Main-thread step behind BaseOperation.deliverResult: run gives the stored result, typed as
 * Object so one class serves every BaseOperation type, to the callback's onSuccess.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

class ResultDeliverTask implements Runnable {
    final BaseOperation owner;
    final ResultCallback callback;
    final Object result;

    ResultDeliverTask(BaseOperation owner, ResultCallback callback, Object result) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onSuccess(result);
    }
}
