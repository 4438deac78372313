package com.umeng.comm.core.operation;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * 可以被用于在数据库中存储和读取feeds.
 */
public interface FeedOperation {

	/**
	 * 将获取到的Feeds列表保存到数据库中。
	 * 
	 * @param feeds
	 */
	public void saveFeeds(List<FeedItem> feeds);

	/**
	 * 删除一条Feed
	 * 
	 * @param id
	 */
	public void deleteFeed(String id);

	/**
	 * 从数据库中读取指定用户的feeds。
	 * 
	 * @param userId
	 * @param callback
	 */
	public void queryFeedsOf(String userId,
			ResultCallback<List<FeedItem>> callback);

	/**
	 * 查询所有的Feeds
	 * 
	 * @param callback
	 */
	public void queryAllFeeds(ResultCallback<List<FeedItem>> callback);

	/**
	 * 删除所有feeds
	 */
	public void clearFeeds();

	/**
	 * 查询用户的feed数目
	 * 
	 * @param userId
	 * @param callback
	 */
	public void countFeeds(String userId, ResultCallback<Integer> callback);
}
