/*
 * Serializable flat record with two int ids and fourteen string fields, among them telephone,
 * address, price, status and two times. Each field has a getter and setter, and toString prints
 * them all.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HBYYouhuiquanBean implements Serializable{

	/**
	 * act_id and actd_id are primitive ints defaulting to 0, while every other field is a String
	 * defaulting to null.
	 */
	private int act_id;
	private int actd_id;
	private String cmpName;
	private String scId;
	/**
	 * totalPrice and leaveCount are Strings here, whereas HBYOrderItemBean keeps totalPrice as a
	 * double and HBYBYMTLmaintenanceTimeList keeps its count as an int, so values copied between
	 * them need conversion.
	 */
	private String totalPrice;
	private String scNumber;
	private String address;
	/**
	 * The field and its accessors keep the spelling sfullNmae, so bean tools expose the property
	 * under that exact name; renaming any of them changes the property.
	 */
	private String sfullNmae;
	private String appointtime;
	private String time;
	private String telephone;
	private String mo_status;
	private String moId;
	private String modId;
	private String leaveCount;
	private String mo_flag;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public int getAct_id() {
		return act_id;
	}
	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}
	public String getCmpName() {
		return cmpName;
	}
	public void setCmpName(String cmpName) {
		this.cmpName = cmpName;
	}
	/**
	 * getscId and setscId have a lowercase s after get and set; JavaBeans introspection still
	 * derives the property name scId from them.
	 */
	public String getscId() {
		return scId;
	}
	public void setscId(String scId) {
		this.scId = scId;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getMo_status() {
		return mo_status;
	}
	public void setMo_status(String mo_status) {
		this.mo_status = mo_status;
	}
	public String getMoId() {
		return moId;
	}
	public void setMoId(String moId) {
		this.moId = moId;
	}
	public String getModId() {
		return modId;
	}
	public void setModId(String modId) {
		this.modId = modId;
	}

	public String getLeaveCount() {
		return leaveCount;
	}
	public void setLeaveCount(String leaveCount) {
		this.leaveCount = leaveCount;
	}
	public String getMo_flag() {
		return mo_flag;
	}
	public void setMo_flag(String mo_flag) {
		this.mo_flag = mo_flag;
	}
	public String getScNumber() {
		return scNumber;
	}
	public void setScNumber(String scNumber) {
		this.scNumber = scNumber;
	}
	public String getSfullNmae() {
		return sfullNmae;
	}
	public void setSfullNmae(String sfullNmae) {
		this.sfullNmae = sfullNmae;
	}

	public int getActd_id() {
		return actd_id;
	}
	public void setActd_id(int actd_id) {
		this.actd_id = actd_id;
	}
	public String getAppointtime() {
		return appointtime;
	}
	public void setAppointtime(String appointtime) {
		this.appointtime = appointtime;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * toString labels scId as ScId and prints fields in an order unlike their declaration.
	 */
	@Override
	public String toString() {
		return "HBYYouhuiquanBean [address=" + address + ", totalPrice="
				+ totalPrice + ", act_id=" + act_id + ", cmpName=" + cmpName
				+ ", ScId=" + scId + ", telephone=" + telephone
				+ ", mo_status=" + mo_status + ", moId=" + moId + ", modId="
				+ modId + ", leaveCount=" + leaveCount + ", mo_flag="
				+ mo_flag + ", scNumber=" + scNumber + ", sfullNmae="
				+ sfullNmae + ", actd_id=" + actd_id + ", appointtime="
				+ appointtime + ", time=" + time + "]";
	}


}
