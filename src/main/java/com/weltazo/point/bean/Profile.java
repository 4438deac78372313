package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * One author of the authors list.
 */
public class Profile implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String phone;
	private String email;
	private String remark;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
