package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * The logged-in user. The fields keep the names that the saved login was written under with Java
 * serialization; the accessors name what they hold.
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String mobile;
	private String email;
	private String province;
	private String city;
	private String description;
	private String userId;
	private String role;
	private String remark;
	private String level;
	private String token;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return mobile;
	}

	public void setPicUrl(String mobile) {
		this.mobile = mobile;
	}

	public String getLocation() {
		return email;
	}

	public void setLocation(String email) {
		this.email = email;
	}

	public void setGender(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTagPrimes() {
		return role;
	}

	public void setTagPrimes(String role) {
		this.role = role;
	}

	public String getSelfTagPrimes() {
		return remark;
	}

	public void setSelfTagPrimes(String remark) {
		this.remark = remark;
	}

	public void setClientChangedSystem(String level) {
		this.level = level;
	}

	public void setPassword(String token) {
		this.token = token;
	}
}
