/*
 * Runnable that notifyResult posts to the main thread; it hands the response, which may be null,
 * to the request's deliverResult.
 */
package com.umeng.comm.core.net.executor;

import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.UResponse;

/**
 * Dispatches the response on the main thread
 * 
 * 
 */
class ResultNotifier<T extends UResponse> implements Runnable {
    final RequestExecutor owner;
    final ApiRequest request;
    final T response;

    ResultNotifier(final RequestExecutor owner, final ApiRequest<T> request, final T response) {
        this.owner = owner;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        request.deliverResult(response);
    }
}
