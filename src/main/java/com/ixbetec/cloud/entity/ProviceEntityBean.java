/*
 * Pairs a province's name and code with its cities for the city pickers; getJuHeCity maps the
 * violation service's array onto a List of it, and PinganqinrenBean carries such a list.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities, as the city pickers list them.
 */
public class ProviceEntityBean implements Serializable {
	private String province_name;
	/**
	 * The code is kept as a String and is never turned into a number here.
	 */
	private String province_code;
	/**
	 * Null until setCityentityBean is called, and never created empty by this class.
	 */
	private List<CityEntityBean> cityentityBean;

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getProvince_code() {
		return province_code;
	}

	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}

	public List<CityEntityBean> getCityentityBean() {
		return cityentityBean;
	}

	public void setCityentityBean(List<CityEntityBean> cityentityBean) {
		this.cityentityBean = cityentityBean;
	}
}
