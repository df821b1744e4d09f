/*
 * Describes one element of MCHBean's boayangList. It holds display strings for the logo, phone,
 * name, lowest price and address, plus a list of MCHBYshopMaintenanceSetList groups. toString
 * recurses into that list, so one call prints the subtree down to each MCHContentBean.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class MCHBoayangList implements Serializable {
	private String logoImage;// logo
	private String phone;// 电话
	private String fullName;// 名字
	/**
	 * The lowest price is text, not a number, so sorting entries by it compares characters: "100"
	 * sorts before "20" unless both values are parsed first.
	 */
	private String lowestPrice;// 最低价
	private String detailAddress;// 地址
	private List<MCHBYshopMaintenanceSetList> shopMaintenanceSetList;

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

	public List<MCHBYshopMaintenanceSetList> getShopMaintenanceSetList() {
		return shopMaintenanceSetList;
	}

	public void setShopMaintenanceSetList(List<MCHBYshopMaintenanceSetList> shopMaintenanceSetList) {
		this.shopMaintenanceSetList = shopMaintenanceSetList;
	}

	@Override
	public String toString() {
		return "MCHBoayangList [logoImage=" + logoImage + ", phone=" + phone + ", fullName=" + fullName
				+ ", lowestPrice=" + lowestPrice + ", detailAddress=" + detailAddress + ", shopMaintenanceSetList="
				+ shopMaintenanceSetList + "]";
	}
}
