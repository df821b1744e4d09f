/*
 * Plain holder for three strings: the efsIsvalid state, an area's latitude and longitude text, and
 * Dianziweil_num.
 */
package com.ixbetec.cloud.entity;

public class DianziWeilangBean {
	private String efsIsvalid; //状态 是否生效 yes 是生效了，， no是没生效
	/**
	 * The coordinates are kept as one string; nothing here splits or parses them.
	 */
	private String allLatLog; //区域经纬度
	private String Dianziweil_num;
	
	public String getDianziweil_num() {
		return Dianziweil_num;
	}
	public void setDianziweil_num(String dianziweil_num) {
		Dianziweil_num = dianziweil_num;
	}
	public String getAllLatLog() {
		return allLatLog;
	}
	public void setAllLatLog(String allLatLog) {
		this.allLatLog = allLatLog;
	}
	public String getEfsIsvalid() {
		return efsIsvalid;
	}
	public void setEfsIsvalid(String efsIsvalid) {
		this.efsIsvalid = efsIsvalid;
	}
	
}
