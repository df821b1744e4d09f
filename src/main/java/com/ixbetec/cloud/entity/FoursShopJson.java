package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * A 4S shop offered at registration (CheckJson.shopList).
 */
public class FoursShopJson implements Serializable {
	private int shop_id;
	private String shopName;

	public FoursShopJson() {
		super();
	}

	public FoursShopJson(int shop_id, String shopName) {
		super();
		this.shop_id = shop_id;
		this.shopName = shopName;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	@Override
	public String toString() {
		// The label of the shop in the registration spinner.
		return shopName;
	}
}
