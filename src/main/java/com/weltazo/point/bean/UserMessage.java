package com.weltazo.point.bean;

/**
 * One message to the user.
 */
public class UserMessage {
	private int messageType;
	private String id;
	private String fromUserId;
	private String toUserId;
	private String fromUserNickName;
	private String fromUserPicUrl;
	private String toUserNickName;
	private String photoId;
	private String photoUrl;
	private String photoSmallUrl;
	private String comments;
	private String replyComments;
	private String dateTime;
	private String commentId;
	private String replyCommentId;
	private String admireComments;

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getFromUserNickName() {
		return fromUserNickName;
	}

	public void setFromUserNickName(String fromUserNickName) {
		this.fromUserNickName = fromUserNickName;
	}

	public String getFromUserPicUrl() {
		return fromUserPicUrl;
	}

	public void setFromUserPicUrl(String fromUserPicUrl) {
		this.fromUserPicUrl = fromUserPicUrl;
	}

	public void setToUserNickName(String toUserNickName) {
		this.toUserNickName = toUserNickName;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPhotoSmallUrl() {
		return photoSmallUrl;
	}

	public void setPhotoSmallUrl(String photoSmallUrl) {
		this.photoSmallUrl = photoSmallUrl;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getReplyComments() {
		return replyComments;
	}

	public void setReplyComments(String replyComments) {
		this.replyComments = replyComments;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setReplyCommentId(String replyCommentId) {
		this.replyCommentId = replyCommentId;
	}

	public String getAdmireComments() {
		return admireComments;
	}

	public void setAdmireComments(String admireComments) {
		this.admireComments = admireComments;
	}
}
