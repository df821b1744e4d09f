/*
 * Serializable record with an int flag and ten string fields, exposed through plain getters and
 * setters and printed in full by toString.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HBYBookBean implements Serializable{

	/**
	 * flag is a primitive int, so an unset flag reads 0; no allowed values are checked here.
	 */
	private int flag;
	private String appointTime;
	/**
	 * status is a free-form String with no check against a set of allowed values.
	 */
	private String status;
	private String ssService;
	private String username;
	private String telephone;
	private String sfullname;
	private String detailAddress;
	private String	cmpName;
	/**
	 * time and appointTime are separate unparsed Strings; nothing here relates one to the other.
	 */
	private String time;
	/**
	 * maintenancesList is a single String, not a list of HBYMaintenancesListBean; any structure
	 * inside it is left to callers to parse.
	 */
	private String maintenancesList;
	public String getSsService() {
		return ssService;
	}
	public void setSsService(String ssService) {
		this.ssService = ssService;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getSfullname() {
		return sfullname;
	}
	public void setSfullname(String sfullname) {
		this.sfullname = sfullname;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	public String getCmpName() {
		return cmpName;
	}
	public void setCmpName(String cmpName) {
		this.cmpName = cmpName;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getMaintenancesList() {
		return maintenancesList;
	}

	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public String getAppointTime() {
		return appointTime;
	}
	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public void setMaintenancesList(String maintenancesList) {
		this.maintenancesList = maintenancesList;
	}
	/**
	 * toString prints every field, telephone and username included, so anything that logs it
	 * records those values too.
	 */
	@Override
	public String toString() {
		return "HBYBookBean [flag=" + flag + ", appointTime=" + appointTime
				+ ", status=" + status + ", ssService=" + ssService
				+ ", username=" + username + ", telephone=" + telephone
				+ ", sfullname=" + sfullname + ", detailAddress="
				+ detailAddress + ", cmpName=" + cmpName + ", time=" + time
				+ ", maintenancesList=" + maintenancesList + "]";
	}

}
