/*
 * Serializable holder for an order number, the amount paid as a double, and six account strings
 * prefixed act, all set and read through plain accessors. Nothing is checked or derived here: the
 * amount is stored as given, and the strings stay null until set.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class OrderSubmitBean implements Serializable {
	private String orderno;// 订单编号
	private double orderprice;// 消费者支付金额
	// 每个消费者分账资金的相关信息
	private String actAccount;
	private String actCountname;
	private String actEmail;
	/**
	 * actParentId is kept as a String and is not parsed into a number here.
	 */
	private String actParentId;
	private String actPublickey;
	private String actPrivatekey;

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public double getOrderprice() {
		return orderprice;
	}

	/**
	 * Stores the double as passed, with no rounding or sign check.
	 */
	public void setOrderprice(double orderprice) {
		this.orderprice = orderprice;
	}

	public String getActAccount() {
		return actAccount;
	}

	public void setActAccount(String actAccount) {
		this.actAccount = actAccount;
	}

	public String getActCountname() {
		return actCountname;
	}

	public void setActCountname(String actCountname) {
		this.actCountname = actCountname;
	}

	public String getActEmail() {
		return actEmail;
	}

	public void setActEmail(String actEmail) {
		this.actEmail = actEmail;
	}

	public String getActParentId() {
		return actParentId;
	}

	public void setActParentId(String actParentId) {
		this.actParentId = actParentId;
	}

	public String getActPublickey() {
		return actPublickey;
	}

	public void setActPublickey(String actPublickey) {
		this.actPublickey = actPublickey;
	}

	public String getActPrivatekey() {
		return actPrivatekey;
	}

	public void setActPrivatekey(String actPrivatekey) {
		this.actPrivatekey = actPrivatekey;
	}

	@Override
	public String toString() {
		// Builds text from all eight fields in declaration order, including the two key strings.
		return "OrderSubmitBean [orderno=" + orderno + ", orderprice="
				+ orderprice + ", actAccount=" + actAccount
				+ ", actCountname=" + actCountname + ", actEmail=" + actEmail
				+ ", actParentId=" + actParentId + ", actPublickey="
				+ actPublickey + ", actPrivatekey=" + actPrivatekey + "]";
	}

}
