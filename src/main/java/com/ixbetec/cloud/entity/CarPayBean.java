package com.ixbetec.cloud.entity;

/**
 * The receiver for an order made from the cart: the user's default address (all empty when the
 * user has none).
 */
public class CarPayBean {
	private String aid;
	private String realName;
	private String telephone;
	private String address;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
