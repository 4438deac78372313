/*
 * Saves each topic row on the worker thread, one saveEntity call per element, and writes no
 * user-topic relation.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.Topic;

import java.util.List;

class TopicSaveTask implements Runnable {

    final TopicOperationImpl owner;
    final List topics;

    TopicSaveTask(TopicOperationImpl owner, List topics) {
        this.owner = owner;
        this.topics = topics;
    }

    @Override
    public void run() {
        for (Topic topic : (List<Topic>) topics) {
            topic.saveEntity();
        }
    }
}
