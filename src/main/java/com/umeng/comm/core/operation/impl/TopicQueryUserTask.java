/*
 * Loads the topics one user follows on the worker thread, through the user-topic relation keyed by
 * userId, and posts them to the callback on the main thread.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

class TopicQueryUserTask implements Runnable {

    final TopicOperationImpl owner;
    final String userId;
    final ResultCallback callback;

    TopicQueryUserTask(TopicOperationImpl owner, String userId, ResultCallback callback) {
        this.owner = owner;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The unchecked cast verifies no elements, so a wrong type would surface only where the
        // callback reads a Topic.
        @SuppressWarnings("unchecked")
        List<Topic> topics = (List<Topic>) EntityRelationFactory.createUserTopic().queryById(userId);
        owner.deliverResult(callback, topics);
    }
}
