/*
 * Serializable entry with five string fields and a list of HBYBYshopMaintenanceSetList, each
 * reached through plain accessors and all printed by toString.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class HBYBoayangList implements Serializable{

	private String logoImage;
	private String phone;
	private String fullName;
	/**
	 * lowestPrice is a String, unlike the double prices in HBYBYMTLmaintenanceTimeList; it is not
	 * computed from the nested lists and must be parsed before any arithmetic.
	 */
	private String lowestPrice;
	private String detailAddress;
	public String getLogoImage() {
		return logoImage;
	}
	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getLowestPrice() {
		return lowestPrice;
	}
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	public List<HBYBYshopMaintenanceSetList> getShopMaintenanceSetList() {
		return shopMaintenanceSetList;
	}
	public void setShopMaintenanceSetList(
			List<HBYBYshopMaintenanceSetList> shopMaintenanceSetList) {
		this.shopMaintenanceSetList = shopMaintenanceSetList;
	}
	/**
	 * Declared after its accessors, which has no effect on behaviour; it stays null until
	 * setShopMaintenanceSetList is called.
	 */
	private List<HBYBYshopMaintenanceSetList> shopMaintenanceSetList;
	/**
	 * toString includes the nested list, so it prints every set entry and every time entry within
	 * them.
	 */
	@Override
	public String toString() {
		return "HBYBoayangList [logoImage=" + logoImage + ", phone=" + phone
				+ ", fullName=" + fullName + ", lowestPrice=" + lowestPrice
				+ ", detailAddress=" + detailAddress
				+ ", shopMaintenanceSetList=" + shopMaintenanceSetList + "]";
	}


}
