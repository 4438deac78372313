/*
 * Deletes a user row on the worker thread through the model's own delete call. A null user is
 * skipped instead of throwing on the worker.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;

class UserDeleteTask implements Runnable {

    final UserOperationImpl owner;
    final CommUser user;

    UserDeleteTask(UserOperationImpl owner, CommUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void run() {
        if (user != null) {
            user.delete();
        }
    }
}
