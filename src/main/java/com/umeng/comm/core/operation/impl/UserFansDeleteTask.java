/*
 * Removes, on the worker thread, every fan relation stored under userId through the user-fans
 * relation helper. This task makes no delete call on the fans' user rows.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class UserFansDeleteTask implements Runnable {

    final UserFansOperationImpl owner;
    final String userId;

    UserFansDeleteTask(UserFansOperationImpl owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void run() {
        EntityRelationFactory.createUserFans().deleteById(userId);
    }
}
