/*
 * Holds one violation record as seven String fields with plain accessors and no checks or
 * conversions.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * 违规Item实体
 */
public class ViolationRecordItemBean implements Serializable {

	private String brAddress; // 地址
	private String brDealstatus; // 处理状态
	/**
	 * Fine and score are Strings, so totals across records need parsing; a blank or non-numeric
	 * value makes Integer.parseInt or Double.parseDouble throw NumberFormatException.
	 */
	private String brFine; // 罚款
	private String brScore; // 扣分
	private String brDealoffice;// 执法单位
	/**
	 * Kept as a String in whatever format the source supplies; nothing here parses or validates
	 * it.
	 */
	private String brTimestr; // 违规时间
	private String brReason; // 违规原因

	public String getBrReason() {
		return brReason;
	}

	public void setBrReason(String brReason) {
		this.brReason = brReason;
	}

	public String getBrTimestr() {
		return brTimestr;
	}

	public void setBrTimestr(String brTimestr) {
		this.brTimestr = brTimestr;
	}

	public String getBrDealoffice() {
		return brDealoffice;
	}

	public void setBrDealoffice(String brDealoffice) {
		this.brDealoffice = brDealoffice;
	}

	public String getBrScore() {
		return brScore;
	}

	public void setBrScore(String brScore) {
		this.brScore = brScore;
	}

	public String getBrFine() {
		return brFine;
	}

	public void setBrFine(String brFine) {
		this.brFine = brFine;
	}

	public String getBrDealstatus() {
		return brDealstatus;
	}

	public void setBrDealstatus(String brDealstatus) {
		this.brDealstatus = brDealstatus;
	}

	public String getBrAddress() {
		return brAddress;
	}

	public void setBrAddress(String brAddress) {
		this.brAddress = brAddress;
	}

}
