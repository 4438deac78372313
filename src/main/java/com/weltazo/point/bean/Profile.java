package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * One author of the authors list.
 */
public class Profile implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String nickName;
	private String userPicUrl;
	private String isCare;
	private String regDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public String getIsCare() {
		return isCare;
	}

	public void setIsCare(String isCare) {
		this.isCare = isCare;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
}
