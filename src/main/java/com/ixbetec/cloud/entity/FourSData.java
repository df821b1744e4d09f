package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * A 4S shop of a city, as listed by userlogin!getCarShopList.
 */
public class FourSData implements Serializable {
	private int shopID;
	private String shopName;

	public int getShopID() {
		return shopID;
	}

	public void setShopID(int shopID) {
		this.shopID = shopID;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
}
