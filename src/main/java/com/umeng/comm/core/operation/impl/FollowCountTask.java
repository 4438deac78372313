/*
 * Counts a user's follow relations on the worker thread and returns the number through
 * owner.deliverCount, which posts it to the callback on the main thread.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.relation.DBRelationOP;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

class FollowCountTask implements Runnable {

    final UserFollowStore owner;
    final ResultCallback callback;
    final String userId;

    FollowCountTask(UserFollowStore owner, ResultCallback callback, String userId) {
        this.owner = owner;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void run() {
        // A new relation helper is created on each run, and only its queryCountById result for
        // userId is used.
        DBRelationOP relationOP = EntityRelationFactory.createUserFollow();
        owner.deliverCount(callback, relationOP.queryCountById(userId));
    }
}
