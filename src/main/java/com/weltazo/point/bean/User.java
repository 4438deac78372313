package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * The logged-in user.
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setProvince(String province) {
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

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
