/*
 * Turns a Comment into POST parameters for adding a comment to a feed; setComment must be called
 * before prepareParams reads it.
 */
package com.umeng.comm.core.request.write;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.IdResponse;

/**
 * 发表评论
 * 
 */
public class PostCommentRequest extends ApiRequest<IdResponse>{

	private Comment comment;
	
	public PostCommentRequest() {
		super(HttpMethod.POST, "v1/feed/comment");
	}
	
	/**
	 * 发表的评论
	 * 
	 * @param comment
	 */
	public void setComment(Comment comment) {
		this.comment = comment;
	}
	
	@Override
	protected void prepareParams() {
		super.prepareParams();
		// comment and comment.creator must be non-null here.
		params.put("feed_id", comment.feedId);
		// 发表的评论的内容
		params.put("content", comment.text);
		params.put("cid", comment.creator.id);
		// Optional fields are sent only when present: custom when non-empty, and reply_uid when
		// the reply user exists and has a non-empty id.
		if (!TextUtils.isEmpty(comment.customField)) {
			params.put("custom", comment.customField);
		}
		CommUser replyUser = comment.replyUser;
		if(replyUser != null && !TextUtils.isEmpty(replyUser.id)){
			params.put("reply_uid", replyUser.id);
		}
	}
}
