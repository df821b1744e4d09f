/*
 * Serializable holder for one advert: an integer display time, an image path and a jump URL. The
 * empty constructor leaves them at 0 and null, and the full constructor sets all three at once.
 * toString prints every field.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class AdvBean implements Serializable {
	private int dbTime;//广告时间
	private String dbFilepath;//广告图片地址
	private String dbUrl;//跳转地址
	
	public AdvBean() {
		super();
	}
	
	public AdvBean(int dbTime, String dbFilepath, String dbUrl) {
		super();
		this.dbTime = dbTime;
		this.dbFilepath = dbFilepath;
		this.dbUrl = dbUrl;
	}

	public int getDbTime() {
		return dbTime;
	}
	public void setDbTime(int dbTime) {
		this.dbTime = dbTime;
	}
	public String getDbFilepath() {
		return dbFilepath;
	}
	public void setDbFilepath(String dbFilepath) {
		this.dbFilepath = dbFilepath;
	}
	public String getDbUrl() {
		return dbUrl;
	}
	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}

	@Override
	public String toString() {
		return "AdvBean [dbTime=" + dbTime + ", dbFilepath=" + dbFilepath
				+ ", dbUrl=" + dbUrl + "]";
	}
}
