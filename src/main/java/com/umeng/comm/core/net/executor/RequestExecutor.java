/*
 * Base for request executors: subclasses implement execute, and the shared main-looper Handler
 * runs start and result callbacks on the UI thread.
 */
package com.umeng.comm.core.net.executor;

import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.UResponse;

import org.json.JSONObject;

public abstract class RequestExecutor {

    /**
     * Bound to the main looper when the class loads, so posted notifiers run on the UI thread
     * whichever thread posts them.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract <T extends UResponse>void execute(final ApiRequest<T> request);
    
    protected void notifyStart(final ApiRequest<?> request) {
        // Post start event in handler main thread queue
        mainHandler.post(new StartNotifier(this, request));
    }

    protected UResponse createResponse(final ApiRequest<?> request, JSONObject json) {
        // The request chooses the concrete response type; a null result skips parse and is passed
        // on as null.
        final UResponse response = request.parseResponse(json);
        if (response != null) {
            response.parse();
        }
        return response;
    }

    protected <T extends UResponse> void notifyResult(final ApiRequest<T> request,
            final T response) {
        // Post Response event in handler main thread queue
        mainHandler.post(new ResultNotifier(this, request, response));
    }
}
