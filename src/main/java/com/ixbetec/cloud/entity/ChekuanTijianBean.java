/*
 * Serializable holder for a maintenance mileage string, a status flag and a list of
 * ChekuanTiJianListBean entries.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ChekuanTijianBean implements Serializable {
	private String maintenanceMileage; //保养里程
	/**
	 * This is a boxed Boolean, so it is null until set. Unboxing getStatus() in that case throws
	 * NullPointerException.
	 */
	private Boolean status;
	private List<ChekuanTiJianListBean> faultInfoList;
	public String getMaintenanceMileage() {
		return maintenanceMileage;
	}
	public void setMaintenanceMileage(String maintenanceMileage) {
		this.maintenanceMileage = maintenanceMileage;
	}
	public Boolean getStatus() {
		return status;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}
	/**
	 * The accessors are named getList and setList although the field is faultInfoList, so bean
	 * tools see a property called list.
	 */
	public List<ChekuanTiJianListBean> getList() {
		return faultInfoList;
	}
	public void setList(List<ChekuanTiJianListBean> list) {
		this.faultInfoList = list;
	}
	@Override
	public String toString() {
		return "ChekuanTijianBean [maintenanceMileage=" + maintenanceMileage
				+ ", status=" + status + ", faultInfoList=" + faultInfoList
				+ "]";
	}
	
}
