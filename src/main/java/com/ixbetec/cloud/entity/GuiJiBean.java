package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * One GPS point of a recorded trip; latitude and longitude are decimal degrees as text.
 */
public class GuiJiBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String lat;
	private String lng;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
