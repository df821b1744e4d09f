/*
 * Holds one car-beauty order from the orderList of the MCHOrderBean page that getMCHOrderList
 * returns, with fastjson filling each field through its setter by name.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * One car-beauty order in the list of my beauty coupons.
 */
public class MCHOrderItemBean implements Serializable {
	/**
	 * coId is the order id that getMCHOrderDel, getMCHYHQList and the coupon calls post under the
	 * key coId.
	 */
	private String coId;
	private double totalPrice;
	private String co_status;
	/**
	 * buytime is kept as text, so any date parsing or formatting is up to the caller.
	 */
	private String buytime;

	public String getCoId() {
		return coId;
	}

	public void setCoId(String coId) {
		this.coId = coId;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getCo_status() {
		return co_status;
	}

	public void setCo_status(String co_status) {
		this.co_status = co_status;
	}

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}
}
