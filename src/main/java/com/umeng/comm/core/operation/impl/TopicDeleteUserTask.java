package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class TopicDeleteUserTask implements Runnable {

    final TopicOperationImpl owner;
    final String topicId;

    TopicDeleteUserTask(TopicOperationImpl owner, String topicId) {
        this.owner = owner;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        // A logged-in user must be set in CommConfig. Its id keys the deletion, and a null user
        // throws on the worker thread.
        CommUser loginedUser = CommConfig.getConfig().loginedUser;
        EntityRelationFactory.createUserTopic(loginedUser, topicId).deleteById(loginedUser.id);
    }
}
