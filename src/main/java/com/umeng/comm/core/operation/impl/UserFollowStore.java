/*
 * Follow-list operations backed by relation tables. The save, delete, query and count calls each
 * post a task object that calls back here to deliver results. Following data comes from the
 * user-follow relation, while follower queries go through OperationManager to the fans operation.
 * Single follows go through saveFollowings, so every follow write ends in SaveFollowsTask.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.operation.FollowOperation;

import java.util.ArrayList;
import java.util.List;

class UserFollowStore extends BaseOperation<List<CommUser>> implements FollowOperation {
    @Override
    public void queryFollowing(String userId, ApiCallbacks.ResultCallback<List<CommUser>> callback) {
        postToWorker(new LoadFollowingTask(this, userId, callback));
    }

    @Override
    public void saveFollowing(CommUser follower) {
        // Despite the parameter name, the user becomes someone the logged-in user follows.
        postToWorker(new FollowUserTask(this, follower));
    }

    @Override
    public void deleteFollowing(CommUser fan) {
        postToWorker(new UnfollowUserTask(this, fan));
    }

    @Override
    public void queryFollowers(String userId, ApiCallbacks.ResultCallback<List<CommUser>> callback) {
        // the followers are the user's fans, which the fans operation keeps
        OperationManager.getInstance().getUserFansOperation().queryFans(userId, callback);
    }

    @Override
    public void saveFollowings(List<CommUser> users) {
        // The copy lets the task iterate its own list even if the caller changes the original
        // after this returns. A null list throws here, before anything is posted.
        final List<CommUser> tempUsers = new ArrayList<>(users);
        postToWorker(new SaveFollowsTask(this, tempUsers));
    }

    @Override
    public void countFollowing(String userId, ApiCallbacks.ResultCallback<Integer> callback) {
        postToWorker(new FollowCountTask(this, callback, userId));
    }
}
