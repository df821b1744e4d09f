/*
 * Holds one province of the violation-query city file, with its id, names and cities set through
 * the setters.
 */
package com.ixbetec.cloud.entity;

import java.util.List;

/**
 * A province of the violation-query city file (R.raw.jiaotongchaxun) with its cities.
 */
public class ProviceBean {
	/**
	 * province_id is an int, while ProviceEntityBean keeps its province code as a String.
	 */
	private int province_id;
	private String province_name;
	/**
	 * The short name is a separate field, and nothing here derives it from the full name.
	 */
	private String province_short_name;
	/**
	 * cityList stays null until setCityList is called, so code that walks the cities needs a value
	 * to have been set first.
	 */
	private List<CityBean> cityList;

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getProvince_short_name() {
		return province_short_name;
	}

	public void setProvince_short_name(String province_short_name) {
		this.province_short_name = province_short_name;
	}

	public List<CityBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityBean> cityList) {
		this.cityList = cityList;
	}
}
