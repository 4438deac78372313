/*
 * Main-thread delivery step for deliverModel: run passes the single model from the worker-thread
 * query to the callback's onSuccess unchanged, null included, so the callback must handle that
 * case.
 */
package com.umeng.comm.core.cache;

import com.activeandroid.Model;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

class DeliverModelTask implements Runnable {
    final Model model;
    final ResultCallback callback;
    final AsyncDbExecutor owner;

    DeliverModelTask(AsyncDbExecutor owner, ResultCallback callback, Model result) {
        this.owner = owner;
        this.callback = callback;
        this.model = result;
    }

    @Override
    public void run() {
        callback.onSuccess(model);
    }
}
