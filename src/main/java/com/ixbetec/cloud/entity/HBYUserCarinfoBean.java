/*
 * Serializable holder of four string fields with plain accessors; HBYBean carries one instance of
 * it.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HBYUserCarinfoBean implements Serializable{

	private String cbName;
	private String clName;
	private String cbLogo;
	private String cmName;
	/**
	 * toString labels its output UserCarinfoBean, not the class name, so searching logs for
	 * HBYUserCarinfoBean will not find it.
	 */
	@Override
	public String toString() {
		return "UserCarinfoBean [cbName=" + cbName + ", clName=" + clName
				+ ", cbLogo=" + cbLogo + ", cmName=" + cmName + "]";
	}
	public String getCbName() {
		return cbName;
	}
	public void setCbName(String cbName) {
		this.cbName = cbName;
	}
	public String getClName() {
		return clName;
	}
	public void setClName(String clName) {
		this.clName = clName;
	}
	public String getCbLogo() {
		return cbLogo;
	}
	public void setCbLogo(String cbLogo) {
		this.cbLogo = cbLogo;
	}
	public String getCmName() {
		return cmName;
	}
	public void setCmName(String cmName) {
		this.cmName = cmName;
	}




}
