package com.ixbetec.cloud.entity;

/**
 * Holds one phone number as a string. It is null until set.
 */
public class YijianjiuyuanBean {
	private String shop_phone;

	public String getShop_phone() {
		return shop_phone;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}
}
