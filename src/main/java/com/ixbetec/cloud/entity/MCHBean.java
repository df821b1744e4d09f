/*
 * Sits at the top of a nested structure: boayangList holds MCHBoayangList items, each of those
 * holds MCHBYshopMaintenanceSetList groups, and each group holds MCHContentBean entries. Beside
 * that chain are an image list of AdvBean, a time list and one HBYUserCarinfoBean. Setters store
 * references as given and getters return them unchanged, and one toString call prints the whole
 * tree.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class MCHBean implements Serializable {
	private List<MCHBoayangList> boayangList;
	private  String date;
	/**
	 * flag is a String here, not an int as in LoginBean and MCHBookBean, so compare it with equals
	 * rather than ==.
	 */
	private  String flag;
	private List<AdvBean> imageList;
	private List<HBYTimeList> timeList;
	private HBYUserCarinfoBean userCarinfoBean;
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
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public List<HBYTimeList> getTimeList() {
		return timeList;
	}
	public void setTimeList(List<HBYTimeList> timeList) {
		this.timeList = timeList;
	}
	public List<MCHBoayangList> getBoayangList() {
		return boayangList;
	}
	public void setBoayangList(List<MCHBoayangList> boayangList) {
		this.boayangList = boayangList;
	}
	@Override
	public String toString() {
		return "MCHBean [userCarinfoBean=" + userCarinfoBean + ", date=" + date + ", flag=" + flag + ", imageList="
				+ imageList + ", timeList=" + timeList + ", boayangList=" + boayangList + "]";
	}
	
}
