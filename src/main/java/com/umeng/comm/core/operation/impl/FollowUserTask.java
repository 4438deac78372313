/*
 * Follows one user by wrapping it in a one-element list and passing it to
 * UserFollowStore.saveFollowings. That call copies the list and posts a SaveFollowsTask.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;

import java.util.ArrayList;
import java.util.List;

class FollowUserTask implements Runnable {
    final UserFollowStore followStore;
    final CommUser user;

    FollowUserTask(UserFollowStore followStore, CommUser user) {
        this.followStore = followStore;
        this.user = user;
    }

    @Override
    public void run() {
        List<CommUser> users = new ArrayList<>();
        users.add(user);
        followStore.saveFollowings(users);
    }
}
