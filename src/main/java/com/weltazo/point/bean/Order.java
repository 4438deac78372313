package com.weltazo.point.bean;

/**
 * A user with their follow status (a UserStatus of the server).
 */
public class Order {
	private int status;
	private String msg;
	private String id;
	private String nickName;
	private String description;
	private String userPicUrl;
	private String admireAmount;
	private String isCare;
	private String tagPrimes;
	private String bothCare;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public String getAdmireAmount() {
		return admireAmount;
	}

	public void setAdmireAmount(String admireAmount) {
		this.admireAmount = admireAmount;
	}

	public String getIsCare() {
		return isCare;
	}

	public void setIsCare(String isCare) {
		this.isCare = isCare;
	}

	public String getTagPrimes() {
		return tagPrimes;
	}

	public void setTagPrimes(String tagPrimes) {
		this.tagPrimes = tagPrimes;
	}

	public String getBothCare() {
		return bothCare;
	}

	public void setBothCare(String bothCare) {
		this.bothCare = bothCare;
	}
}
