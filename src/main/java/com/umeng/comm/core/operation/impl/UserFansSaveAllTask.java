/*
 * Saves each fan on the worker thread: first the user row, then a user-fans relation from userId
 * to that fan's id. The list passed from saveFans is a copy, so the caller's later edits do not
 * reach it.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

import java.util.List;

class UserFansSaveAllTask implements Runnable {

    final UserFansOperationImpl owner;
    final List users;
    final String userId;

    UserFansSaveAllTask(UserFansOperationImpl owner, List users, String userId) {
        this.owner = owner;
        this.users = users;
        this.userId = userId;
    }

    @Override
    public void run() {
        for (CommUser user : (List<CommUser>) users) {
            user.saveEntity();
            EntityRelationFactory.createUserFans(userId, user.id).saveEntity();
        }
    }

}
