/*
 * Serializable trio of int counters, each starting at 0 and set and read with no checks.
 * MyOrderNumBean carries the same three counters plus three more.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MyNumBean implements Serializable {
	private int shopCarCount;
	private int collectCount;
	private int shopcouponCount;

	public int getShopCarCount() {
		return shopCarCount;
	}

	public void setShopCarCount(int shopCarCount) {
		this.shopCarCount = shopCarCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getShopcouponCount() {
		return shopcouponCount;
	}

	public void setShopcouponCount(int shopcouponCount) {
		this.shopcouponCount = shopcouponCount;
	}

	@Override
	public String toString() {
		// Prints the three counters in declaration order.
		return "MyNumBean [shopCarCount=" + shopCarCount + ", collectCount="
				+ collectCount + ", shopcouponCount=" + shopcouponCount + "]";
	}

}
