/*
 * Serializable holder for one entry's identifiers, start and end time strings, two prices and a
 * count, with plain accessors and a toString that prints every field.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HBYBYMTLmaintenanceTimeList implements Serializable{

	private String ssId;
	/**
	 * huiPrice and stPrice are primitive doubles, so an unset price reads 0.0 rather than null,
	 * and binary floating point cannot store values such as 0.1 exactly.
	 */
	private double huiPrice;
	/**
	 * Start and end times are unparsed Strings; nothing checks that stStarttime comes before
	 * stEndtime.
	 */
	private String stEndtime;
	private String stStarttime;
	private String stId;
	private double stPrice;
	/**
	 * stLavecount is a primitive int that defaults to 0 when never set.
	 */
	private int stLavecount;
	public String getSsId() {
		return ssId;
	}
	public void setSsId(String ssId) {
		this.ssId = ssId;
	}
	public double getHuiPrice() {
		return huiPrice;
	}
	public void setHuiPrice(double huiPrice) {
		this.huiPrice = huiPrice;
	}
	public String getStEndtime() {
		return stEndtime;
	}
	public void setStEndtime(String stEndtime) {
		this.stEndtime = stEndtime;
	}
	public String getStStarttime() {
		return stStarttime;
	}
	public int getStLavecount() {
		return stLavecount;
	}
	public void setStLavecount(int stLavecount) {
		this.stLavecount = stLavecount;
	}
	public void setStStarttime(String stStarttime) {
		this.stStarttime = stStarttime;
	}
	public String getStId() {
		return stId;
	}
	public void setStId(String stId) {
		this.stId = stId;
	}
	public double getStPrice() {
		return stPrice;
	}
	public void setStPrice(double stPrice) {
		this.stPrice = stPrice;
	}
	@Override
	public String toString() {
		return "HBYBYMTLmaintenanceTimeList [ssId=" + ssId + ", huiPrice="
				+ huiPrice + ", stEndtime=" + stEndtime + ", stStarttime="
				+ stStarttime + ", stId=" + stId + ", stPrice=" + stPrice
				+ ", stLavecount=" + stLavecount + "]";
	}


}
