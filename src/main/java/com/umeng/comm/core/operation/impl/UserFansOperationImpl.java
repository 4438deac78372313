/*
 * Stores a user's fans as user rows plus user-fans relations, and reads them or their count back.
 * Each call becomes a task on the shared worker thread, and results are delivered to the callback
 * on the main thread.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.operation.UserFansOperation;

import java.util.LinkedList;
import java.util.List;

class UserFansOperationImpl extends BaseOperation<List<CommUser>> implements UserFansOperation {

    @Override
    public void queryFans(String userId, final ResultCallback<List<CommUser>> callback) {
        postToWorker(new UserFansQueryTask(this, userId, callback));
    }

    @Override
    public void saveFan(String userId, final CommUser fan) {
        // This is the same write as one element of saveFans, but the fan object is passed as it
        // is, without a copy.
        postToWorker(new UserFansSaveTask(this, fan, userId));
    }

    @Override
    public void deleteFans(final String userId) {
        postToWorker(new UserFansDeleteTask(this, userId));
    }

    @Override
    public void saveFans(String userId, final List<CommUser> users) {
        // The list is copied before posting, so the caller may change or reuse its own list once
        // this returns. A null list throws here, on the caller's thread.
        final List<CommUser> usersToRun = new LinkedList<CommUser>(users);
        postToWorker(new UserFansSaveAllTask(this, usersToRun, userId));
    }

    @Override
    public void queryFansCount(String userId, final ResultCallback<Integer> callback) {
        postToWorker(new UserFansCountTask(this, callback, userId));
    }

}
