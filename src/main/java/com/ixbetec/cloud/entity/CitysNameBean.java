/*
 * Plain holder for a single string, Citys, with a getter and setter.
 */
package com.ixbetec.cloud.entity;

public class CitysNameBean {
	private String Citys;

	public String getCitys() {
		return Citys;
	}

	public void setCitys(String citys) {
		Citys = citys;
	}
	
}
