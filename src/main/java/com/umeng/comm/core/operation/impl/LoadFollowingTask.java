/*
 * Loads the users that one user follows from the user-follow relation table and delivers the list
 * through UserFollowStore.deliverResult. UserFollowStore.queryFollowing posts this task. The
 * relation query returns users, which the code casts unchecked to List<CommUser>.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.relation.DBRelationOP;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.callback.ApiCallbacks;

import java.util.List;

class LoadFollowingTask implements Runnable {
    final UserFollowStore followStore;
    final String userId;
    final ApiCallbacks.ResultCallback callback;

    LoadFollowingTask(UserFollowStore followStore, String userId, ApiCallbacks.ResultCallback callback) {
        this.followStore = followStore;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        DBRelationOP relationOP = EntityRelationFactory.createUserFollow();
        List<CommUser> userFollows = (List<CommUser>) relationOP.queryById(userId);
        followStore.deliverResult(callback, userFollows);
    }
}
