/*
 * Represents one priced entry inside an MCHBYshopMaintenanceSetList group. It holds an id, a name,
 * a discount price, an original price, and distance and time values, all as strings that are set
 * and read without checks.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MCHContentBean implements Serializable {
	private String ccId;// id
	private String cmpName;// 服务名称
	/**
	 * Prices are strings, so computing a saving such as oldPrice 300 minus discountprice 250 needs
	 * both values parsed first, and that parse fails on null or non-numeric text.
	 */
	private String discountprice;// 折扣价格
	private String distinctpacket;// 里程
	private String timepacket;// 时间
	private String oldPrice;//原价

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getCcId() {
		return ccId;
	}

	public void setCcId(String ccId) {
		this.ccId = ccId;
	}

	public String getCmpName() {
		return cmpName;
	}

	public void setCmpName(String cmpName) {
		this.cmpName = cmpName;
	}

	public String getDiscountprice() {
		return discountprice;
	}

	public void setDiscountprice(String discountprice) {
		this.discountprice = discountprice;
	}

	public String getDistinctpacket() {
		return distinctpacket;
	}

	public void setDistinctpacket(String distinctpacket) {
		this.distinctpacket = distinctpacket;
	}

	public String getTimepacket() {
		return timepacket;
	}

	public void setTimepacket(String timepacket) {
		this.timepacket = timepacket;
	}

	@Override
	public String toString() {
		return "MCHContentBean [oldPrice=" + oldPrice + ", ccId=" + ccId + ", cmpName=" + cmpName + ", discountprice="
				+ discountprice + ", distinctpacket=" + distinctpacket + ", timepacket=" + timepacket+  "]";
	}
	
}
