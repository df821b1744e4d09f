package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of my maintenance orders, with the number of pages.
 */
public class HBYOrderBean implements Serializable {
	private List<HBYOrderItemBean> orderList;
	private int countpage;

	public List<HBYOrderItemBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<HBYOrderItemBean> orderList) {
		this.orderList = orderList;
	}

	public int getCountpage() {
		return countpage;
	}

	public void setCountpage(int countpage) {
		this.countpage = countpage;
	}
}
