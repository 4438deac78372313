package com.umeng.comm.core.operation.impl;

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
        // user must be non-null. Its id is passed to deleteById.
        EntityRelationFactory.createUserFollow().deleteById(user.id);
    }
}
