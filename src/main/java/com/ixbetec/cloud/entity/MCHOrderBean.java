package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of my car-beauty orders, with the number of pages.
 */
public class MCHOrderBean implements Serializable {
	private List<MCHOrderItemBean> orderList;
	private int countpage;

	public List<MCHOrderItemBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<MCHOrderItemBean> orderList) {
		this.orderList = orderList;
	}

	public int getCountpage() {
		return countpage;
	}

	public void setCountpage(int countpage) {
		this.countpage = countpage;
	}
}
