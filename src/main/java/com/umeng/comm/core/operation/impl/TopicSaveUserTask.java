/*
 * For each topic a user follows, saves the user-topic relation and then the topic row itself, on
 * the worker thread.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

import java.util.List;

class TopicSaveUserTask implements Runnable {

    final TopicOperationImpl owner;
    final List topics;
    final String userId;

    TopicSaveUserTask(TopicOperationImpl owner, List topics, String userId) {
        this.owner = owner;
        this.topics = topics;
        this.userId = userId;
    }

    @Override
    public void run() {
        for (Topic topic : (List<Topic>) topics) {
            // A CommUser built from userId alone is paired with the topic; this task makes no save
            // call on that user.
            EntityRelationFactory.createUserTopic(new CommUser(userId), topic).saveEntity();
            topic.saveEntity();
        }
    }
}
