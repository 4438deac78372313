package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class TopicDeleteUserTask implements Runnable {

    final TopicOperationImpl owner;
    final String userId;

    TopicDeleteUserTask(TopicOperationImpl owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Every user-topic relation of this user is removed; the topic rows stay.
        EntityRelationFactory.createUserTopic().deleteById(userId);
    }
}
