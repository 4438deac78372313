/*
 * Runnable that notifyStart posts to the main looper; it calls the request's onStart callback on
 * the UI thread.
 */
package com.umeng.comm.core.net.executor;

import com.umeng.comm.core.net.ApiRequest;

/**
 * Dispatches the start event on the main thread
 */
class StartNotifier implements Runnable {
    final RequestExecutor owner;
    final ApiRequest request;

    StartNotifier(RequestExecutor owner, ApiRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        request.onStart();
    }
}
