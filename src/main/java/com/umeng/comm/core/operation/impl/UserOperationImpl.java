/*
 * Saves or deletes a user row by posting a task to the shared worker thread. Neither call waits,
 * reports back or returns a result.
 */
package com.umeng.comm.core.operation.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.operation.UserOperation;

class UserOperationImpl extends BaseOperation<Integer> implements UserOperation {

	@Override
	public void saveUser(final CommUser user) {
        postToWorker(new UserSaveTask(this, user));
	}

	@Override
	public void deleteUser(final CommUser user) {
		postToWorker(new UserDeleteTask(this, user));
	}
}
