/*
 * Serializable container pairing two string fields with a list of HBYBYMTLmaintenanceTimeList
 * entries; HBYBoayangList holds lists of it, so data nests from HBYBoayangList to this class to
 * the time entries.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class HBYBYshopMaintenanceSetList implements Serializable{

	
	private String lichengtime;
	private String licheng;
	/**
	 * The list starts null and the setter stores the caller's reference, so iteration needs a null
	 * check.
	 */
	private List<HBYBYMTLmaintenanceTimeList> maintenanceTimeList;
	public String getLichengtime() {
		return lichengtime;
	}
	public void setLichengtime(String lichengtime) {
		this.lichengtime = lichengtime;
	}
	public String getLicheng() {
		return licheng;
	}
	public void setLicheng(String licheng) {
		this.licheng = licheng;
	}
	public List<HBYBYMTLmaintenanceTimeList> getMaintenanceTimeList() {
		return maintenanceTimeList;
	}
	public void setMaintenanceTimeList(
			List<HBYBYMTLmaintenanceTimeList> maintenanceTimeList) {
		this.maintenanceTimeList = maintenanceTimeList;
	}
	/**
	 * toString embeds the list's own toString, which prints each nested time entry in turn.
	 */
	@Override
	public String toString() {
		return "HBYBYshopMaintenanceSetList [lichengtime=" + lichengtime
				+ ", licheng=" + licheng + ", maintenanceTimeList="
				+ maintenanceTimeList + "]";
	}



}
