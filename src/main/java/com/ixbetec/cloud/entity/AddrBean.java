/*
 * Carries one shipping address as Strings with plain accessors. Because it is Serializable,
 * AddrAdapter can pass it as an Intent extra to the edit screen.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * 收货地址. address reads "province city detail " (the form AddAddrActivity saves); isDefault is
 * "1" for the user's default address.
 */
public class AddrBean implements Serializable {
	/**
	 * Address id kept as text; it is not parsed here.
	 */
	private String aid;
	private String realName;
	private String telephone;
	private String address;
	private String isDefault;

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

	public String getIsDefault() {
		return isDefault;
	}

	/**
	 * Where AddrAdapter reads this value, anything other than "1", null included, counts as not
	 * default.
	 */
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
