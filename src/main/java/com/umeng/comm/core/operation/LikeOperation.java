package com.umeng.comm.core.operation;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * 点赞表的数据库存取操作。<br>
 *
 */
public interface LikeOperation {
	
	/**
	 * 将获取到的点赞列表保存到数据库中。
	 * 
	 * @param feedItem
	 */
	public void saveLikes(FeedItem feedItem);
	
	/**
	 * 从数据库中读取指定feed的点赞列表。
	 * 
	 * @param feedItem
	 * @param callback
	 */
	public void queryLikes(FeedItem feedItem, ResultCallback<List<Like>> callback);
	
	/**
	 * 删除点赞
	 * @param feedId
	 * @param likeId
	 */
	public void deleteLike(String feedId, String likeId);
}
