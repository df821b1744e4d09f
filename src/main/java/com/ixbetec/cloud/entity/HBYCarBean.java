/*
 * Serializable pair of an id and a name, filled through the two-argument constructor or the
 * setters.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/** 
* @Description  品牌车辆
*/
public class HBYCarBean implements Serializable{

	private String carId;
	private String carName;
	/**
	 * Constructor and accessors use code and name while the fields are carId and carName; getCode
	 * returns carId and getName returns carName.
	 */
	public HBYCarBean(String code, String name) {
		super();
		this.carId = code;
		this.carName = name;
	}
	public String getCode() {
		return carId;
	}
	public void setCode(String code) {
		this.carId = code;
	}
	public String getName() {
		return carName;
	}
	public void setName(String name) {
		this.carName = name;
	}
	public HBYCarBean() {
		super();
	}
	@Override
	public String toString() {
		return "HBYCarBean [code=" + carId + ", name=" + carName + "]";
	}
}
