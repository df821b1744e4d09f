/*
 * Carries one page of goods for a category: the category id, the page number, the page count and
 * the list of GoodsDetailBean items. Page number and count are strings here, unlike the int paging
 * fields in ShoppingCarBean and PingjiaBean, so any arithmetic on them needs parsing first.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsBean implements Serializable {

	private String countpage;
	private String catagoryId;

	private String pageno;
	private List<GoodsDetailBean> listBean;

	public String getCountpage() {
		return countpage;
	}

	public void setCountpage(String countpage) {
		this.countpage = countpage;
	}

	public String getCatagoryId() {
		return catagoryId;
	}

	public void setCatagoryId(String catagoryId) {
		this.catagoryId = catagoryId;
	}

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public List<GoodsDetailBean> getListBean() {
		return listBean;
	}

	public void setListBean(List<GoodsDetailBean> listBean) {
		this.listBean = listBean;
	}

	@Override
	public String toString() {
		return "ShopGoodsBean [countpage=" + countpage + ", catagoryId="
				+ catagoryId + ", pageno=" + pageno + ", listBean=" + listBean
				+ "]";
	}

}
