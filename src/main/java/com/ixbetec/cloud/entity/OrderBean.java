/*
 * Mutable holder of five strings, all null until set, with plain accessors, no toString and no
 * Serializable marker. OrderServiceBean has the same five fields plus a list, but there the fields
 * are public.
 */
package com.ixbetec.cloud.entity;

public class OrderBean {
	private String AM_Telphone;//联系电话
	private String c_plates;
	private String cb_name;
	private String cl_name;
	private String cm_name;
	
	public String getAM_Telphone() {
		return AM_Telphone;
	}
	public void setAM_Telphone(String aM_Telphone) {
		// AM_Telphone is capitalised, so it is assigned without a this. prefix.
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
	
	
	
}
