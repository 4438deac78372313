/*
 * Saves a user row on the worker thread with the model's saveEntity. A null user is ignored, so
 * saveUser(null) posts a task that does nothing.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;

class UserSaveTask implements Runnable {

    final UserOperationImpl owner;
    final CommUser user;

    UserSaveTask(UserOperationImpl owner, CommUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void run() {
        if (user != null) {
            user.saveEntity();
        }
    }
}
