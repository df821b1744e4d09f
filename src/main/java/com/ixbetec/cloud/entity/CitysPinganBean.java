/*
 * Holds a city's int id, its name and the id of its parent province, with plain accessors. Because
 * the ids are ints, any id left unset reads as 0.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * A city of a province (CitysBean.citys); cityParentId is the province's id.
 */
public class CitysPinganBean implements Serializable {
	private int cityId;
	private String cityName;
	/**
	 * Equals the id of the province that owns this city, which links the city to its province.
	 */
	private int cityParentId;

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

	public int getCityParentId() {
		return cityParentId;
	}

	public void setCityParentId(int cityParentId) {
		this.cityParentId = cityParentId;
	}
}
