/*
 * Stores each user row and a follow relation from the logged-in user to that user.
 * UserFollowStore.saveFollowings posts this task with a copied list. CommConfig must already hold
 * a logged-in user, or reading its id throws.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

import java.util.List;

class SaveFollowsTask implements Runnable {
    final UserFollowStore followStore;
    final List users;

    SaveFollowsTask(UserFollowStore followStore, List users) {
        this.followStore = followStore;
        this.users = users;
    }

    @Override
    public void run() {
        for (CommUser user : (List<CommUser>) users) {
            user.saveEntity();
            EntityRelationFactory.createUserFollow(CommConfig.getConfig().loginedUser.id, user).saveEntity();
        }
    }
}
