/*
 * Holds four string fields with plain getters and setters and no other logic; nothing is
 * validated, so each field stays null until set and accepts any value.
 */
package com.ixbetec.cloud.entity;

public class GuzhangTipsBean {

	/**
	 * pageno is a String here, unlike the int pageno in HistoryTrackBean, so callers convert it
	 * themselves.
	 */
	private String pageno;
	private String smsName;
	private String smsinforCode;
	private String smsinforContent;
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}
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
	public String getSmsinforContent() {
		return smsinforContent;
	}
	public void setSmsinforContent(String smsinforContent) {
		this.smsinforContent = smsinforContent;
	}
	
	

}
