package com.umeng.comm.core.operation;

import com.umeng.comm.core.beans.CommUser;

/**
 * 用户信息的数据库存取操作。
 * 
 */
public interface UserOperation {
	/**
	 * 将用户信息存到数据库中。
	 * 
	 * @param user
	 */
	public void saveUser(CommUser user);

	/**
	 * 从数据库中移除用户信息。
	 * 
	 * @param user
	 */
	public void deleteUser(CommUser user);
}
