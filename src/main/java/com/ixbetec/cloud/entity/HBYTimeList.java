package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * One date tab of the car-beauty and maintenance screens: the day shown (time), the lowest price that day and the full date (yyyy-MM-dd).
 */
public class HBYTimeList implements Serializable {
	private String time;
	private String price;
	private String fulltime;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFulltime() {
		return fulltime;
	}

	public void setFulltime(String fulltime) {
		this.fulltime = fulltime;
	}
}
