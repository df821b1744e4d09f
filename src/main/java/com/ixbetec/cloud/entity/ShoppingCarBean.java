/*
 * Holds one page of the shopping cart: the page number, the total page count and the list of
 * ShoppingCarItemBean entries. Both paging fields are ints that read 0 until set, and the list is
 * null until setOrderBean runs.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarBean implements Serializable {

	private int countpage;
	private int pageno;
	private List<ShoppingCarItemBean> orderBean;

	public int getCountpage() {
		return countpage;
	}

	public void setCountpage(int countpage) {
		this.countpage = countpage;
	}

	public int getPageno() {
		return pageno;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	

	public List<ShoppingCarItemBean> getOrderBean() {
		return orderBean;
	}

	public void setOrderBean(List<ShoppingCarItemBean> orderBean) {
		this.orderBean = orderBean;
	}

	@Override
	public String toString() {
		return "ShoppingCarBean [countpage=" + countpage + ", pageno="
				+ pageno + ", orderBean=" + orderBean + "]";
	}

}
