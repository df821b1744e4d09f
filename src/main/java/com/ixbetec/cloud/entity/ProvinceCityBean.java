package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list of cities under one province. The list starts empty, so getCitys returns null
 * only if a null list was passed in.
 */
public class ProvinceCityBean implements Serializable {

	// 省份下的所有city名集合
	private List<CitysPinganBean> citys = new ArrayList<CitysPinganBean>();

	public ProvinceCityBean() {
	}

	/**
	 * Replaces the default empty list with the given one, so passing null here makes getCitys
	 * return null.
	 */
	public ProvinceCityBean(String province, List<CitysPinganBean> citys) {
		this.citys = citys;
	}

	public List<CitysPinganBean> getCitys() {
		return citys;
	}

	public void setCitys(List<CitysPinganBean> citys) {
		this.citys = citys;
	}

}
