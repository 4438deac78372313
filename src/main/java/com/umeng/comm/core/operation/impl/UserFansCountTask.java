/*
 * Counts a user's fans with the user-fans relation and hands the number to
 * UserFansOperationImpl.deliverCount for the given callback. The count is keyed by the user id.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.relation.DBRelationOP;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks;

class UserFansCountTask implements Runnable {
    final UserFansOperationImpl dispatcher;
    final ApiCallbacks.ResultCallback callback;
    final String userId;

    UserFansCountTask(UserFansOperationImpl dispatcher, ApiCallbacks.ResultCallback callback, String userId) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void run() {
        DBRelationOP relationOP = EntityRelationFactory.createUserFans();
        dispatcher.deliverCount(callback, relationOP.queryCountById(userId));
    }
}
