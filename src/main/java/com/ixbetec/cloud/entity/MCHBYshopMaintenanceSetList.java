/*
 * Pairs one time string, carbeautytime, with a list of MCHContentBean entries, and serves as the
 * element type of MCHBoayangList's inner list. toString prints the content beans through their own
 * toString, and both fields start as null.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class MCHBYshopMaintenanceSetList implements Serializable {
	private String carbeautytime;
	private List<MCHContentBean> carBeautyContentList;
	public String getCarbeautytime() {
		return carbeautytime;
	}
	public void setCarbeautytime(String carbeautytime) {
		this.carbeautytime = carbeautytime;
	}
	public List<MCHContentBean> getCarBeautyContentList() {
		return carBeautyContentList;
	}
	public void setCarBeautyContentList(List<MCHContentBean> carBeautyContentList) {
		this.carBeautyContentList = carBeautyContentList;
	}
	@Override
	public String toString() {
		return "MCHBYshopMaintenanceSetList [carbeautytime=" + carbeautytime + ", carBeautyContentList="
				+ carBeautyContentList + "]";
	}
	
}
