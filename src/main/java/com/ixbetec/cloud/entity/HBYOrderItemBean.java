/*
 * Serializable order record holding string ids, flag, status and buy time, a double total and a
 * list of HBYOrderItemInfoBean details.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class HBYOrderItemBean implements Serializable{

	private String mo_flag;
	/**
	 * totalPrice is stored as given and never summed from orderdetailList; as a double it defaults
	 * to 0.0 and can carry binary rounding.
	 */
	private double totalPrice;
	/**
	 * HBYOrderItemInfoBean has no fields, so each element contributes only its presence in the
	 * list.
	 */
	private List<HBYOrderItemInfoBean> orderdetailList;
	private String buytime;
	private String mo_status;
	private String moId;
	/**
	 * Elements print through their own toString, which for HBYOrderItemInfoBean is Object's
	 * default of class name and hash code.
	 */
	@Override
	public String toString() {
		return "HBYOrderItemBean [mo_flag=" + mo_flag + ", totalPrice="
				+ totalPrice + ", orderdetailList=" + orderdetailList
				+ ", buytime=" + buytime + ", mo_status=" + mo_status
				+ ", moId=" + moId + "]";
	}
	public String getMo_flag() {
		return mo_flag;
	}
	public void setMo_flag(String mo_flag) {
		this.mo_flag = mo_flag;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public List<HBYOrderItemInfoBean> getOrderdetailList() {
		return orderdetailList;
	}
	public void setOrderdetailList(List<HBYOrderItemInfoBean> orderdetailList) {
		this.orderdetailList = orderdetailList;
	}
	public String getBuytime() {
		return buytime;
	}
	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}
	public String getMo_status() {
		return mo_status;
	}
	public void setMo_status(String mo_status) {
		this.mo_status = mo_status;
	}
	public String getMoId() {
		return moId;
	}
	public void setMoId(String moId) {
		this.moId = moId;
	}


}
