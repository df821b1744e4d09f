/*
 * Wraps one page of ViolationRecordItemBean results together with a page count and the current
 * page number.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 违规最外层实体
 */
public class ViolationBean implements Serializable {

	/**
	 * Both page numbers are Strings, unlike the int pair in WonderfulActivityBean, so comparing
	 * them numerically needs parsing.
	 */
	private String countpage; // 总页数
	private String pageno; // 当前页数
	/**
	 * Null until setItemList is called.
	 */
	private List<ViolationRecordItemBean> itemList;

	public String getCountpage() {
		return countpage;
	}

	public void setCountpage(String countpage) {
		this.countpage = countpage;
	}

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public List<ViolationRecordItemBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<ViolationRecordItemBean> itemList) {
		this.itemList = itemList;
	}

}
