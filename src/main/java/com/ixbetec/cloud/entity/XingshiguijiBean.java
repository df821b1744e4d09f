/*
 * Holds the start and end coordinates of one route as four strings, read and written through plain
 * accessors. It is Serializable, so it can be passed whole inside a Bundle or Intent.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class XingshiguijiBean implements Serializable {
	/**
	 * Coordinates stay as text and are never parsed or range-checked here, so any string is
	 * accepted.
	 */
	private String ctr_open_lat;
	private String ctr_end_lng;
	private String ctr_open_lng;
	private String ctr_end_lat;
	public String getCtr_open_lng() {
		return ctr_open_lng;
	}
	public void setCtr_open_lng(String ctr_open_lng) {
		this.ctr_open_lng = ctr_open_lng;
	}
	public String getCtr_open_lat() {
		return ctr_open_lat;
	}
	public void setCtr_open_lat(String ctr_open_lat) {
		this.ctr_open_lat = ctr_open_lat;
	}
	public String getCtr_end_lat() {
		return ctr_end_lat;
	}
	public void setCtr_end_lat(String ctr_end_lat) {
		this.ctr_end_lat = ctr_end_lat;
	}
	public String getCtr_end_lng() {
		return ctr_end_lng;
	}
	public void setCtr_end_lng(String ctr_end_lng) {
		this.ctr_end_lng = ctr_end_lng;
	}
	@Override
	public String toString() {
		// Lists the open longitude before the open latitude and the end latitude before the end
		// longitude, not in declaration order.
		return "XingshiguijiBean [ctr_open_lng=" + ctr_open_lng
				+ ", ctr_open_lat=" + ctr_open_lat + ", ctr_end_lat="
				+ ctr_end_lat + ", ctr_end_lng=" + ctr_end_lng + "]";
	}
	
}
