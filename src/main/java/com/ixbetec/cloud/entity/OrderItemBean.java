/*
 * Serializable holder of four strings, created either empty for setter-based filling or with all
 * four values at once. Quantity and price are strings, so a caller doing arithmetic has to parse
 * them and handle null.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class OrderItemBean implements Serializable {
	
	private String orderUrl;//图片
	private String orderName;//名称
	private String orderAccount;//数量
	private String orderPrice;//价格
	
	public OrderItemBean() {
		super();
	}
	
	/**
	 * The argument order is url, name, account, price; swapping two of these strings still
	 * compiles without error.
	 */
	public OrderItemBean(String orderUrl, String orderName,
			String orderAccount, String orderPrice) {
		super();
		this.orderUrl = orderUrl;
		this.orderName = orderName;
		this.orderAccount = orderAccount;
		this.orderPrice = orderPrice;
	}

	public String getOrderUrl() {
		return orderUrl;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderAccount() {
		return orderAccount;
	}

	public void setOrderAccount(String orderAccount) {
		this.orderAccount = orderAccount;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
	
}
