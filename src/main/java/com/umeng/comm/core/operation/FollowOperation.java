package com.umeng.comm.core.operation;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * Stores the users someone follows. FollowCountTask shows that countFollowing reads on the worker
 * thread and reports the count on the main thread.
 */
public interface FollowOperation {

	/**
	 * 将一个人加入到关注列表
	 * 
	 * @param user
	 */
	public void saveFollowing(CommUser user);

	/**
	 * 保存关注列表
	 * 
	 * @param users
	 */
	public void saveFollowings(List<CommUser> users);

	/**
	 * 从关注列表删除一个人
	 * 
	 * @param user
	 */
	public void deleteFollowing(CommUser user);

	/**
	 * 查询userId关注的所有人
	 * 
	 * @param userId
	 * @param callback
	 */
	public void queryFollowing(String userId,
			ResultCallback<List<CommUser>> callback);

	/**
	 * 查询userId关注的人数目
	 * 
	 * @param userId
	 */
	public void countFollowing(String userId, ResultCallback<Integer> callback);

	/**
	 * 查询userId的所有粉丝
	 * 
	 * @param userId
	 * @param callback
	 */
	public void queryFollowers(String userId,
			ResultCallback<List<CommUser>> callback);
}
