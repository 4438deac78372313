package com.umeng.comm.core.net.executor;

import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.UResponse;

/**
 * Runs a request on a worker thread and posts its start event and response
 * 
 */
class ExecuteTask<T extends UResponse>  implements Runnable{
    final HttpExecutor owner;
    final ApiRequest<T> request;

    ExecuteTask(HttpExecutor owner, ApiRequest<T> request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // Cancellation is checked only once, before sending; a request canceled after this still
        // gets its start and result posted.
        if(!request.isCanceled()){
            this.owner.notifyStart(request);
            // Send the request and notifyResult the response.
            final T response = owner.sendRequest(request);
            this.owner.notifyResult(request, response);
        }
    }

}
