/*
 * Shared base for the operation implementations. Subclasses post their database tasks through
 * postToWorker onto AsyncDbExecutor's single background thread, and those tasks call deliverResult
 * or deliverCount to post the callback back to the main handler. T fixes the type deliverResult
 * accepts, while counts go through the Integer-typed deliverCount.
 */
package com.umeng.comm.core.operation.impl;

import android.os.Handler;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.cache.AsyncDbExecutor;

abstract class BaseOperation<T> {

    AsyncDbExecutor executor = AsyncDbExecutor.getInstance();
    Handler handler = executor.getMainHandler();

    public void postToWorker(Runnable runnable) {
        executor.postToWorker(runnable);
    }

    protected void deliverResult(final ResultCallback<T> callback, final T result) {
        handler.post(new ResultDeliverTask(this, callback, result));
    }

    protected void deliverCount(final ResultCallback<Integer> callback, final Integer result) {
        handler.post(new CountDeliverTask(this, callback, result));
    }

}
