/*
 * Wraps one page of WonderfulActivityListBean entries with int page counters.
 */
package com.ixbetec.cloud.entity;

import java.util.List;

/**
 * 精彩活动最外层实体类
 */
public class WonderfulActivityBean {

	private int countpage;
	private int pageno;
	/**
	 * Null until setWaListBean is called, while countpage and pageno read 0 when never set.
	 */
	private List<WonderfulActivityListBean> waListBean;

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

	public List<WonderfulActivityListBean> getWaListBean() {
		return waListBean;
	}

	public void setWaListBean(List<WonderfulActivityListBean> waListBean) {
		this.waListBean = waListBean;
	}

}
