/*
 * Carries one safe-family entry as InterfaceDao.Pinganqingren maps it from the reply object, with
 * fastjson filling each field through its setter by name.
 */
package com.ixbetec.cloud.entity;

import java.util.List;

/**
 * 平安亲人详情: up to four phone numbers (empty when unused), the city id and the provinces with
 * their cities to pick from.
 */
public class PinganqinrenBean {
	/**
	 * The four numbers are separate fields here, but PinganqingrenTijiao takes them as one
	 * comma-separated string, so a caller joins the non-empty ones before saving.
	 */
	private String phone1;
	private String phone2;
	private String phone3;
	private String phone4;
	/**
	 * citysis_id is an int, unlike the phone fields, and is the kind of value PinganqingrenTijiao
	 * posts as cityId.
	 */
	private int citysis_id;
	/**
	 * Reuses ProviceEntityBean, so each entry brings its province name, code and city list, and
	 * this field stays null until the setter is called.
	 */
	private List<ProviceEntityBean> citys_beanList;

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getPhone3() {
		return phone3;
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public String getPhone4() {
		return phone4;
	}

	public void setPhone4(String phone4) {
		this.phone4 = phone4;
	}

	public int getCitysis_id() {
		return citysis_id;
	}

	public void setCitysis_id(int citysis_id) {
		this.citysis_id = citysis_id;
	}

	public List<ProviceEntityBean> getCitys_beanList() {
		return citys_beanList;
	}

	public void setCitys_beanList(List<ProviceEntityBean> citys_beanList) {
		this.citys_beanList = citys_beanList;
	}
}
