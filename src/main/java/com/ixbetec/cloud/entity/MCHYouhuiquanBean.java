/*
 * Holds one record as fifteen flat fields: four ints (act_id, actd_id, cod_num and cod_usenum) and
 * eleven strings, covering address, total price, name, telephone, status, two ids, a flag, a bound
 * shop and two times. The getters and setters do nothing beyond storing and returning values, and
 * toString prints everything on one line.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MCHYouhuiquanBean implements Serializable {
	private String address;
	private  String totalPrice;
	/**
	 * act_id and actd_id are ints while coId and codId are strings, so matching an id of one kind
	 * against the other needs a conversion.
	 */
	private  int act_id;
	/**
	 * Both counts start at 0, and the setters accept any int, including negative values.
	 */
	private  int cod_usenum;
	private int cod_num;// 绑定次数
	private String cmpName;// 名字
	private String telephone;// 电话
	private String co_status;// 优惠券状态（使用状态）
	private String coId;// 优惠券id
	private String codId;
	private String co_flag;
	/**
	 * The getter and setter keep this field's spelling, getSfullNmae and setSfullNmae, so any
	 * mapping by property name must use sfullNmae.
	 */
	private String sfullNmae;// 绑定商店
	private int actd_id;// 优惠券类型
	/**
	 * appointtime and time are plain strings, and no format is enforced on them here.
	 */
	private String appointtime;
	private String time;

	public int getCod_usenum() {
		return cod_usenum;
	}

	public void setCod_usenum(int cod_usenum) {
		this.cod_usenum = cod_usenum;
	}

	public int getCod_num() {
		return cod_num;
	}

	public void setCod_num(int cod_num) {
		this.cod_num = cod_num;
	}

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

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCo_status() {
		return co_status;
	}

	public void setCo_status(String co_status) {
		this.co_status = co_status;
	}

	public String getCoId() {
		return coId;
	}

	public void setCoId(String coId) {
		this.coId = coId;
	}

	public String getCodId() {
		return codId;
	}

	public void setCodId(String codId) {
		this.codId = codId;
	}

	public String getCo_flag() {
		return co_flag;
	}

	public void setCo_flag(String co_flag) {
		this.co_flag = co_flag;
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

	@Override
	public String toString() {
		// Prints all fifteen fields in declaration order, with null strings shown as null.
		return "MCHYouhuiquanBean [address=" + address + ", totalPrice=" + totalPrice
				+ ", act_id=" + act_id + ", cod_usenum=" + cod_usenum + ", cod_num=" + cod_num + ", cmpName=" + cmpName
				+ ", telephone=" + telephone + ", co_status=" + co_status + ", coId=" + coId + ", codId=" + codId
				+ ", co_flag=" + co_flag + ", sfullNmae=" + sfullNmae + ", actd_id=" + actd_id + ", appointtime="
				+ appointtime + ", time=" + time + "]";
	}

	
}
