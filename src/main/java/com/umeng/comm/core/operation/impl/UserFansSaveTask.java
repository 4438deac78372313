/*
 * Saves one fan on the worker thread: the user row first, then the relation linking userId to the
 * fan's id, which is read only when the task runs.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class UserFansSaveTask implements Runnable {

    final UserFansOperationImpl owner;
    final CommUser user;
    final String userId;

    UserFansSaveTask(UserFansOperationImpl owner, CommUser user, String userId) {
        this.owner = owner;
        this.user = user;
        this.userId = userId;
    }

    @Override
    public void run() {
        user.saveEntity();
        EntityRelationFactory.createUserFans(userId, user.id).saveEntity();
    }
}
