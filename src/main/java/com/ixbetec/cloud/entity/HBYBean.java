/*
 * Serializable top-level aggregate combining a list of AdvBean, one HBYUserCarinfoBean, a date
 * string, a list of HBYTimeList and a list of HBYBoayangList; the last nests down through
 * HBYBYshopMaintenanceSetList to HBYBYMTLmaintenanceTimeList.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class HBYBean implements Serializable{

	/**
	 * Every list field starts null rather than empty, and the setters keep the caller's list
	 * reference.
	 */
	private List<AdvBean> imageList;
	private HBYUserCarinfoBean userCarinfoBean;
	private String date;
	private List<HBYTimeList> timeList;
	private List<HBYBoayangList> boayangList;
	public List<AdvBean> getImageList() {
		return imageList;
	}
	public void setImageList(List<AdvBean> imageList) {
		this.imageList = imageList;
	}
	public HBYUserCarinfoBean getUserCarinfoBean() {
		return userCarinfoBean;
	}
	public void setUserCarinfoBean(HBYUserCarinfoBean userCarinfoBean) {
		this.userCarinfoBean = userCarinfoBean;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public List<HBYTimeList> getTimeList() {
		return timeList;
	}
	public void setTimeList(List<HBYTimeList> timeList) {
		this.timeList = timeList;
	}
	public List<HBYBoayangList> getBoayangList() {
		return boayangList;
	}
	public void setBoayangList(List<HBYBoayangList> boayangList) {
		this.boayangList = boayangList;
	}
	/**
	 * toString prints fields in an order different from their declaration and calls the nested
	 * beans' toString methods, so output for a full aggregate can be long.
	 */
	@Override
	public String toString() {
		return "HBYBean [userCarinfoBean=" + userCarinfoBean + ", date=" + date
				+ ", timeList=" + timeList + ", imageList=" + imageList
				+ ", boayangList=" + boayangList + "]";
	}

}
