/*
 * Holder of five strings and a List of strings. Its fields are public and also have getters and
 * setters, so code may read or write them either way with the same effect. It matches OrderBean's
 * fields plus m_list and is not Serializable.
 */
package com.ixbetec.cloud.entity;

import java.util.List;

public class OrderServiceBean {
	public String AM_Telphone;//联系电话
	public String c_plates;
	public String cb_name;
	public String cl_name;
	public String cm_name;
	public List<String> m_list;
	
	public String getAM_Telphone() {
		return AM_Telphone;
	}
	public void setAM_Telphone(String aM_Telphone) {
		AM_Telphone = aM_Telphone;
	}
	public String getCb_name() {
		return cb_name;
	}
	public void setCb_name(String cb_name) {
		this.cb_name = cb_name;
	}
	public String getC_plates() {
		return c_plates;
	}
	public void setC_plates(String c_plates) {
		this.c_plates = c_plates;
	}
	public String getCl_name() {
		return cl_name;
	}
	public void setCl_name(String cl_name) {
		this.cl_name = cl_name;
	}
	public String getCm_name() {
		return cm_name;
	}
	public void setCm_name(String cm_name) {
		this.cm_name = cm_name;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this bean.
	 */
	public List<String> getM_list() {
		return m_list;
	}
	public void setM_list(List<String> m_list) {
		this.m_list = m_list;
	}
	
	
	
	
}
