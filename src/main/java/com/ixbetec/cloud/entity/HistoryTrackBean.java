/*
 * Serializable container of two int counters, start and end time strings and a list of
 * HistoryTrackEntityBean entries, with plain accessors and a toString that prints the list.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryTrackBean implements Serializable{
	
	/**
	 * With a fixed serialVersionUID of 1L, serialized forms stay readable after compatible field
	 * changes instead of relying on an id computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * countpage and pageno default to 0, and nothing requires pageno to stay within countpage.
	 */
	private int countpage;
	private int pageno;
	private String endtime;
	private String starttime;
	/**
	 * Unlike the other list-holding classes here, this list starts as an empty ArrayList, so a new
	 * instance can be iterated without a null check; the setter can still replace it with null.
	 */
	private List<HistoryTrackEntityBean> historyTrackEntityBean = new ArrayList<HistoryTrackEntityBean>();
	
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
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public List<HistoryTrackEntityBean> getHistoryTrackEntityBean() {
		return historyTrackEntityBean;
	}
	public void setHistoryTrackEntityBean(
			List<HistoryTrackEntityBean> historyTrackEntityBean) {
		this.historyTrackEntityBean = historyTrackEntityBean;
	}
	@Override
	public String toString() {
		return "HistoryTrackBean [countpage=" + countpage + ", pageno="
				+ pageno + ", endtime=" + endtime + ", starttime=" + starttime
				+ ", historyTrackEntityBean=" + historyTrackEntityBean + "]";
	}

	
	
}
