/*
 * Holds four String values behind plain getters and setters, with no other logic and no
 * Serializable support.
 */
package com.ixbetec.cloud.entity;

/**
 * 黑匣子显示实体类
 */
public class TongXunModeBean {

	private String gprsId;
	private String status;
	private String gprs_data;
	private String Xingcheng_data;

	public String getGprsId() {
		return gprsId;
	}

	public void setGprsId(String gprsId) {
		this.gprsId = gprsId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGprs_data() {
		return gprs_data;
	}

	public void setGprs_data(String gprs_data) {
		this.gprs_data = gprs_data;
	}

	public String getXingcheng_data() {
		return Xingcheng_data;
	}

	public void setXingcheng_data(String xingcheng_data) {
		// The field name starts uppercase and the parameter lowercase, so the bare assignment
		// reaches the field without this.
		Xingcheng_data = xingcheng_data;
	}

}
