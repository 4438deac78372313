package com.umeng.comm.core.operation;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * 评论表的数据库存取操作。
 */
public interface CommentOperation {

	/**
	 * 将获取到的评论列表保存到数据库中。
	 * 
	 * @param feedItem
	 */
	public void saveComments(FeedItem feedItem);

	/**
	 * 删除一条评论
	 * 
	 * @param commentId
	 */
	public void deleteComment(String commentId);

	/**
	 * 从数据库中读取指定feedId的评论列表。
	 * 
	 * @param feedId
	 * @param callback
	 */
	public void queryComments(String feedId,
			ResultCallback<List<Comment>> callback);
}
