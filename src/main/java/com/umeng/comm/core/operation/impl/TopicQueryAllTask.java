/*
 * Reads every Topic row on the worker thread with a plain select, whichever users follow them. It
 * then posts the list back through owner.deliverResult for the main-thread callback.
 */
package com.umeng.comm.core.operation.impl;

import com.activeandroid.query.Select;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

class TopicQueryAllTask implements Runnable {

    final TopicOperationImpl owner;
    final ResultCallback callback;

    TopicQueryAllTask(TopicOperationImpl owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        @SuppressWarnings("unchecked")
        List<Topic> topics = new Select().from(Topic.class).execute();
        owner.deliverResult(callback, topics);
    }
}
