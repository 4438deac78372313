package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * One comment on a photo.
 */
public class Item implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String userId;
	private String userName;
	private String userPicUrl;
	private String comment;
	private String isTop;
	private String isGood;
	private String admire;
	private String isSystemUser;
	private String dateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getIsGood() {
		return isGood;
	}

	public void setIsGood(String isGood) {
		this.isGood = isGood;
	}

	public String getAdmire() {
		return admire;
	}

	public void setAdmire(String admire) {
		this.admire = admire;
	}

	public String getIsSystemUser() {
		return isSystemUser;
	}

	public void setIsSystemUser(String isSystemUser) {
		this.isSystemUser = isSystemUser;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
