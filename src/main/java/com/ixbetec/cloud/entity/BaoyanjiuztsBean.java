/*
 * Plain holder for four strings: udmt_id, Yibiaolichengtext, Shangcibaoylicheng and
 * Baoyanjiangelicheng. Each is reached only through its getter and setter. All start as null, and
 * nothing here checks or converts the values.
 */
package com.ixbetec.cloud.entity;

public class BaoyanjiuztsBean {
	private String udmt_id;
	private String Yibiaolichengtext;
	private String Shangcibaoylicheng;
	private String Baoyanjiangelicheng;
	
	public String getUdmt_id() {
		return udmt_id;
	}
	public void setUdmt_id(String udmt_id) {
		this.udmt_id = udmt_id;
	}
	public String getYibiaolichengtext() {
		return Yibiaolichengtext;
	}
	public void setYibiaolichengtext(String yibiaolichengtext) {
		Yibiaolichengtext = yibiaolichengtext;
	}
	public String getShangcibaoylicheng() {
		return Shangcibaoylicheng;
	}
	public void setShangcibaoylicheng(String shangcibaoylicheng) {
		Shangcibaoylicheng = shangcibaoylicheng;
	}
	public String getBaoyanjiangelicheng() {
		return Baoyanjiangelicheng;
	}
	public void setBaoyanjiangelicheng(String baoyanjiangelicheng) {
		Baoyanjiangelicheng = baoyanjiangelicheng;
	}
}
