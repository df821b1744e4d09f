/*
 * Serializable holder for a state string and three lists: FoursShopJson, CityJson and
 * CarPingPaiBean. Each list is set and read whole through its accessors. Every field starts null
 * and the getters return the stored list itself, so callers must check for null before iterating.
 * toString prints all four fields, including each list element's toString.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class CheckJson implements Serializable{
	private String state;
	private List<FoursShopJson> shopList;
	private List<CityJson> cityList;
	private List<CarPingPaiBean> carBandList;
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public List<FoursShopJson> getShopList() {
		return shopList;
	}
	public void setShopList(List<FoursShopJson> shopList) {
		this.shopList = shopList;
	}
	public List<CityJson> getCityList() {
		return cityList;
	}
	public void setCityList(List<CityJson> cityList) {
		this.cityList = cityList;
	}
	public List<CarPingPaiBean> getCarBandList() {
		return carBandList;
	}
	public void setCarBandList(List<CarPingPaiBean> carBandList) {
		this.carBandList = carBandList;
	}
	@Override
	public String toString() {
		return "CheckJson [state=" + state + ", shopList=" + shopList
				+ ", cityList=" + cityList + ", carBandList=" + carBandList
				+ "]";
	}
	
}
