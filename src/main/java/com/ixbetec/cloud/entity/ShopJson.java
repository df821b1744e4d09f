package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * One 4S shop of a multi-shop user in the login reply (LoginBean.carshopList).
 */
public class ShopJson implements Serializable {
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

	@Override
	public String toString() {
		// The label of the shop in LoginActivity's single-choice dialog.
		return shopName;
	}
}
