package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * One photo (an Article of the server). The fields keep the names that the photos already cached
 * with Java serialization were written under; the accessors name what they hold.
 */
public class Card implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String title;
	private String code;
	private String company;
	private String phone;
	private String fax;
	private String website;
	private String address;
	private String city;
	private String zip;
	private String region;
	private String email;
	private String tag;
	private String note;
	private String url;
	private String avatar;
	private String signature;

	public String getId() {
		return name;
	}

	public void setId(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstComments() {
		return code;
	}

	public void setFirstComments(String code) {
		this.code = code;
	}

	public String getAdmireCount() {
		return company;
	}

	public void setAdmireCount(String company) {
		this.company = company;
	}

	public String getBigPicUrl() {
		return phone;
	}

	public void setBigPicUrl(String phone) {
		this.phone = phone;
	}

	public String getMiddlePicUrl() {
		return fax;
	}

	public void setMiddlePicUrl(String fax) {
		this.fax = fax;
	}

	public String getSmallPicUrl() {
		return website;
	}

	public void setSmallPicUrl(String website) {
		this.website = website;
	}

	public String getCreateDateTime() {
		return address;
	}

	public void setCreateDateTime(String address) {
		this.address = address;
	}

	public String getUserId() {
		return city;
	}

	public void setUserId(String city) {
		this.city = city;
	}

	public String getUserName() {
		return zip;
	}

	public void setUserName(String zip) {
		this.zip = zip;
	}

	public String getUserPicUrl() {
		return region;
	}

	public void setUserPicUrl(String region) {
		this.region = region;
	}

	public String getShareAmount() {
		return email;
	}

	public void setShareAmount(String email) {
		this.email = email;
	}

	public String getParam() {
		return tag;
	}

	public void setParam(String tag) {
		this.tag = tag;
	}

	public String getBuyUrl() {
		return note;
	}

	public void setBuyUrl(String note) {
		this.note = note;
	}

	public String getAboutUrl() {
		return url;
	}

	public void setAboutUrl(String url) {
		this.url = url;
	}

	public String getAndroidUrl() {
		return avatar;
	}

	public void setAndroidUrl(String avatar) {
		this.avatar = avatar;
	}

	public String getAuthorTags() {
		return signature;
	}

	public void setAuthorTags(String signature) {
		this.signature = signature;
	}
}
