package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.operation.FollowOperation;

import java.util.ArrayList;
import java.util.List;

class UserFollowStore extends BaseOperation<List<CommUser>> implements FollowOperation {
    @Override
    public void queryFollowings(String userId, ApiCallbacks.ResultCallback<List<CommUser>> callback) {
        postToWorker(new LoadFollowingTask(this, userId, callback));
    }

    @Override
    public void addFollowing(CommUser follower) {
        // FollowUserTask calls saveFollowings, so the write happens in a second task posted from
        // the worker.
        postToWorker(new FollowUserTask(this, follower));
    }

    @Override
    public void removeFollowing(CommUser fan) {
        postToWorker(new UnfollowUserTask(this, fan));
    }

    @Override
    public void queryFans(String userId, ApiCallbacks.ResultCallback<List<CommUser>> callback) {

    }

    @Override
    public void saveFollowings(List<CommUser> users) {
        // Copied so that later changes to the caller's list do not affect the queued save. A null
        // list throws here, on the calling thread.
        final List<CommUser> tempUsers = new ArrayList<>(users);
        postToWorker(new SaveFollowsTask(this, tempUsers));
    }

    @Override
    public void queryFollowCount(String userId, ApiCallbacks.ResultCallback<Integer> callback) {
        postToWorker(new FollowCountTask(this, callback, userId));
    }
}
