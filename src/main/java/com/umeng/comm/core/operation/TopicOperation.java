package com.umeng.comm.core.operation;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * 话题表的数据库存取操作。
 */
public interface TopicOperation {

	/**
	 * 将获取到的话题列表保存到数据库中。
	 * 
	 * @param topics
	 */
	public void saveTopics(List<Topic> topics);

	/**
	 * 将用户关注的话题保存到数据库中
	 * 
	 * @param userId
	 * @param topics
	 */
	public void saveUserTopics(String userId, List<Topic> topics);

	/**
	 * 将用户关注的一个话题保存到数据库中
	 * 
	 * @param userId
	 * @param topic
	 */
	public void saveUserTopic(String userId, Topic topic);

	/**
	 * 删除用户关注的话题列表
	 * 
	 * @param userId
	 */
	public void deleteUserTopics(String userId);

	/**
	 * 从数据库中读取所有话题。
	 * 
	 * @param callback
	 */
	public void queryAllTopics(ResultCallback<List<Topic>> callback);

	/**
	 * 获取指定用户关注的话题。
	 * 
	 * @param userId
	 * @param callback
	 */
	public void queryUserTopics(String userId,
			ResultCallback<List<Topic>> callback);
}
