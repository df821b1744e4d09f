/*
 * Records one text message as a flat set of strings plus one int, with getters and setters and no
 * other behaviour. Flags, status codes, time and coordinates are all strings. Comparisons against
 * the documented values 0 and 1 must therefore be string comparisons, and nothing checks that only
 * those values are stored.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/***
 * 事故后短信列表实体类
 *
 */
public class PengzhuanbaojinSmsInforList implements Serializable{
	/**
	 短信ID
	 */
	private String smsinforId;
	
	
	/**
	 发短信时间
	 */
	private String Createtime;
	
	/**
	 短信内容
	 */
	private String smsinforContent;
	
	/**
	 是否存在用户回话，0为否，1为是
	 */
	private String smsinforFlag;
	
	/**
	 用户车辆ID
	 */
	private int SId;
	
	/**
	 短信拍照位置
	 */
	private String smsinforAddress;
	
	/**
	 经度服务器信息
	 */
	private String smsinforLongt;
	
	/**
	 发送状态，0未发送；1已发送
	 */
	private String smsinforStatus;
	
	/**
	 纬度服务器信息
	 */	
	private String smsinforLat;

	public String getSmsinforId() {
		return smsinforId;
	}

	public void setSmsinforId(String smsinforId) {
		this.smsinforId = smsinforId;
	}

	public String getCreatetime() {
		return Createtime;
	}

	/**
	 * The field is spelled Createtime with a capital C while the parameter is createtime, so the
	 * plain assignment needs no this prefix.
	 */
	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}

	public String getSmsinforContent() {
		return smsinforContent;
	}

	public void setSmsinforContent(String smsinforContent) {
		this.smsinforContent = smsinforContent;
	}

	public String isSmsinforFlag() {
		return smsinforFlag;
	}

	public void setSmsinforFlag(String smsinforFlag) {
		this.smsinforFlag = smsinforFlag;
	}

	public int getSId() {
		return SId;
	}

	/**
	 * Same pattern as the time setter: the parameter sId differs in case from the field SId, so no
	 * this prefix is needed.
	 */
	public void setSId(int sId) {
		SId = sId;
	}

	public String getSmsinforAddress() {
		return smsinforAddress;
	}

	public void setSmsinforAddress(String smsinforAddress) {
		this.smsinforAddress = smsinforAddress;
	}

	/**
	 * Longitude is kept as text, as is latitude below, so any distance or map calculation has to
	 * parse both first.
	 */
	public String getSmsinforLongt() {
		return smsinforLongt;
	}

	public void setSmsinforLongt(String smsinforLongt) {
		this.smsinforLongt = smsinforLongt;
	}

	public String getSmsinforStatus() {
		return smsinforStatus;
	}

	public void setSmsinforStatus(String smsinforStatus) {
		this.smsinforStatus = smsinforStatus;
	}

	public String getSmsinforLat() {
		return smsinforLat;
	}

	public void setSmsinforLat(String smsinforLat) {
		this.smsinforLat = smsinforLat;
	}
	
	
	
}
