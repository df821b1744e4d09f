/*
 * Serializable holder for five strings describing one banner entry, with getters, setters and a
 * toString that prints all five.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class BinnerBean implements Serializable{
	private String BUrl;//服务器端地址
	private String BIphoneview;//手机端图片
	/**
	 * Unlike the other four fields, this one starts as "" rather than null, so getSBparams returns
	 * "" until a setter replaces it. Passing null to setSBparams still stores null.
	 */
	private String SBparams="";//关联id
	private String SBurl;
	private String BSandroidActivity;
	
	public String getBUrl() {
		return BUrl;
	}
	public void setBUrl(String bUrl) {
		BUrl = bUrl;
	}
	public String getBIphoneview() {
		return BIphoneview;
	}
	public void setBIphoneview(String bIphoneview) {
		BIphoneview = bIphoneview;
	}
	public String getSBparams() {
		return SBparams;
	}
	public void setSBparams(String sBparams) {
		SBparams = sBparams;
	}
	public String getSBurl() {
		return SBurl;
	}
	public void setSBurl(String sBurl) {
		SBurl = sBurl;
	}
	public String getBSandroidActivity() {
		return BSandroidActivity;
	}
	public void setBSandroidActivity(String bSandroidActivity) {
		BSandroidActivity = bSandroidActivity;
	}
	@Override
	public String toString() {
		return "BinnerBean [BUrl=" + BUrl + ", BIphoneview=" + BIphoneview
				+ ", SBparams=" + SBparams + ", SBurl=" + SBurl
				+ ", BSandroidActivity=" + BSandroidActivity + "]";
	}
	
}
