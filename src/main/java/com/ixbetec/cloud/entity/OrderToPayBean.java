/*
 * Holds an order number and price together with a set of account fields, all as plain strings,
 * with one getter and setter pair per field and a toString that prints them all. Nothing is
 * validated or converted. The price stays text, so callers parse it themselves, and any field left
 * unset reads back as null.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class OrderToPayBean implements Serializable {

	/**
	 * Order number kept as text, not as a number, so leading zeros or letters pass through
	 * unchanged.
	 */
	private String orderno;
	private String orderprice;
	private String actAccount;
	private String actCountname;
	private String actEmail;
	private String actParentId;
	private String actPublickey;
	private String actFile;
	private String actPrivatekey;
	public String getOrderno() {
		return orderno;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public String getOrderprice() {
		return orderprice;
	}
	public void setOrderprice(String orderprice) {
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
	public String getActFile() {
		return actFile;
	}
	public void setActFile(String actFile) {
		this.actFile = actFile;
	}
	public String getActPrivatekey() {
		return actPrivatekey;
	}
	public void setActPrivatekey(String actPrivatekey) {
		this.actPrivatekey = actPrivatekey;
	}
	
	
	/**
	 * Builds a bracketed listing of all nine fields in declaration order; a null field appears as
	 * the word null rather than causing an error.
	 */
	@Override
	public String toString() {
		return "OrderToPayBean [orderno=" + orderno + ", orderprice="
				+ orderprice + ", actAccount=" + actAccount + ", actCountname="
				+ actCountname + ", actEmail=" + actEmail + ", actParentId="
				+ actParentId + ", actPublickey=" + actPublickey + ", actFile="
				+ actFile + ", actPrivatekey=" + actPrivatekey + "]";
	}
	
	
}
