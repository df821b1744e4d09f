/*
 * Serializable holder for four strings: smsinforCode, smsinforContent, odbChdefinition and
 * smsName. Each is read and written through its own getter and setter with no checks. It is the
 * element type of the list held by ChekuanTijianBean.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class ChekuanTiJianListBean implements Serializable{
	private String smsinforCode;  
	private String smsinforContent; 
	private String odbChdefinition;
	private String smsName;
	
	
	public String getSmsName() {
		return smsName;
	}
	public void setSmsName(String smsName) {
		this.smsName = smsName;
	}
	public String getSmsinforCode() {
		return smsinforCode;
	}
	public void setSmsinforCode(String smsinforCode) {
		this.smsinforCode = smsinforCode;
	}
	public String getOdbChdefinition() {
		return odbChdefinition;
	}
	public void setOdbChdefinition(String odbChdefinition) {
		this.odbChdefinition = odbChdefinition;
	}
	public String getSmsinforContent() {
		return smsinforContent;
	}
	public void setSmsinforContent(String smsinforContent) {
		this.smsinforContent = smsinforContent;
	}
	
}
