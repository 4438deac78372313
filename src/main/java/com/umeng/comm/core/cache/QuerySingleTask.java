/*
 * Worker-thread step of querySingle: run calls executeSingle on the stored query off the main
 * thread. It then passes that one model, whatever it is, to owner.deliverModel for delivery on the
 * main thread.
 */
package com.umeng.comm.core.cache;

import com.activeandroid.Model;
import com.activeandroid.query.From;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

class QuerySingleTask implements Runnable {

    final From query;
    final ResultCallback callback;
    final AsyncDbExecutor owner;

    QuerySingleTask(AsyncDbExecutor owner, From query, ResultCallback callback) {
        this.owner = owner;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        Model result = query.executeSingle();
        owner.deliverModel(result, callback);
    }
}
