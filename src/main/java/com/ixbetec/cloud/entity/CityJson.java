package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * A city in CheckJson.cityList.
 */
public class CityJson implements Serializable {
	private int cityId;
	private String cityName;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
