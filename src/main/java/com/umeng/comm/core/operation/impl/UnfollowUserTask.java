package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class UnfollowUserTask implements Runnable {
    final UserFollowStore followStore;
    final CommUser user;

    UnfollowUserTask(UserFollowStore followStore, CommUser user) {
        this.followStore = followStore;
        this.user = user;
    }

    @Override
    public void run() {
        // user must be non-null. Only the logged-in user's relation to user is removed, the way
        // SaveFollowsTask keys it.
        EntityRelationFactory.createUserFollow(CommConfig.getConfig().loginedUser.id, user).deleteById(user.id);
    }
}
