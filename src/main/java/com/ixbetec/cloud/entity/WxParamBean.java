/*
 * Holds the prepay parameters that InterfaceDao.wxPay maps from the server's reply object, with
 * fastjson matching each key to the setter of the same name.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * The parameters of a WeChat payment request, as the server prepares them.
 */
public class WxParamBean implements Serializable {
	private String appId;
	private String partnerId;
	private String prepayId;
	/**
	 * The field cannot be called package because that is a Java keyword, and fastjson fills it
	 * from the reply key packageStr that its setter names.
	 */
	private String packageStr;
	private String nonceStr;
	/**
	 * The timestamp is kept as a String and is never converted to a number here.
	 */
	private String timeStamp;
	/**
	 * The signature is carried as given, and nothing in this class computes or checks it.
	 */
	private String sign;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getPackageStr() {
		return packageStr;
	}

	public void setPackageStr(String packageStr) {
		this.packageStr = packageStr;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
