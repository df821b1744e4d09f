package com.ixbetec.cloud.entity;

/**
 * 立即购买: the product as bought (name, image, unit price) and the user's default address (all
 * empty when the user has none).
 */
public class NowShopBean extends AddrBean {
	private String pName;
	private String indexUrl;
	private double price;

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getIndexUrl() {
		return indexUrl;
	}

	public void setIndexUrl(String indexUrl) {
		this.indexUrl = indexUrl;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
