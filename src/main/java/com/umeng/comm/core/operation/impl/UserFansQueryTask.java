/*
 * Looks up a user's fans on the worker thread through the user-fans relation and posts the list to
 * the callback on the main thread.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

class UserFansQueryTask implements Runnable {

    final UserFansOperationImpl owner;
    final String userId;
    final ResultCallback callback;

    UserFansQueryTask(UserFansOperationImpl owner, String userId, ResultCallback callback) {
        this.owner = owner;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The helper is created for userId, and only its queryById result for that id is used. The
        // cast is unchecked and checks no elements.
        @SuppressWarnings("unchecked")
        List<CommUser> fans = (List<CommUser>) EntityRelationFactory.createUserFans(userId, "")
                .queryById(userId);
        owner.deliverResult(callback, fans);
    }
}
