/*
 * Worker-thread step of queryList: run executes the stored From query synchronously on the
 * background thread. It then hands the rows to owner.deliverList, so the callback fires on the
 * main thread rather than here.
 */
package com.umeng.comm.core.cache;

import com.activeandroid.Model;
import com.activeandroid.query.From;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

class QueryListTask implements Runnable {

    final From query;
    final ResultCallback callback;
    final AsyncDbExecutor owner;

    QueryListTask(AsyncDbExecutor owner, From query, ResultCallback callback) {
        this.owner = owner;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<? extends Model> result = query.execute();
        owner.deliverList(result, callback);
    }
}
