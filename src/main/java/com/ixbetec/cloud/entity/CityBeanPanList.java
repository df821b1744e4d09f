/*
 * Plain holder for a province name, an integer p_id that defaults to 0, and a list of
 * CitysPinganBean that stays null until setCitysBeanList is called.
 */
package com.ixbetec.cloud.entity;

import java.util.List;

public class CityBeanPanList {
	private String province;
	private int p_id;
	private List<CitysPinganBean> citysBeanList;
	
	
	public List<CitysPinganBean> getCitysBeanList() {
		return citysBeanList;
	}
	public void setCitysBeanList(List<CitysPinganBean> citysBeanList) {
		this.citysBeanList = citysBeanList;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public int getP_id() {
		return p_id;
	}
	public void setP_id(int p_id) {
		this.p_id = p_id;
	}
	
}
