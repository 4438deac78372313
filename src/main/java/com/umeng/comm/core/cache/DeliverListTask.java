/*
 * Main-thread delivery step for deliverList: run passes the list built on the worker thread to the
 * callback's onSuccess unchanged, so the callback never runs on the worker.
 */
package com.umeng.comm.core.cache;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

class DeliverListTask implements Runnable {
    final List list;
    final ResultCallback callback;
    final AsyncDbExecutor owner;

    DeliverListTask(AsyncDbExecutor owner, ResultCallback callback, List result) {
        this.owner = owner;
        this.callback = callback;
        this.list = result;
    }

    @Override
    public void run() {
        callback.onSuccess(list);
    }
}
