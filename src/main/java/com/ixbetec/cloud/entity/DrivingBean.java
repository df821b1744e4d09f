/*
 * Serializable holder for one driving-data entry: an id, a value, a name and an image file name.
 * All four are strings with getters and setters, and toString prints them. Entries of this type
 * make up the list held in DrivingCountBean.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class DrivingBean implements Serializable{
	private String daId;//驾驶数据ID
	private String daValue;//数值
	private String daName;//数据名称
	private String daFilepath;//图片名
	
	public String getDaId() {
		return daId;
	}
	public void setDaId(String daId) {
		this.daId = daId;
	}
	public String getDaValue() {
		return daValue;
	}
	public void setDaValue(String daValue) {
		this.daValue = daValue;
	}
	public String getDaName() {
		return daName;
	}
	public void setDaName(String daName) {
		this.daName = daName;
	}
	public String getDaFilepath() {
		return daFilepath;
	}
	public void setDaFilepath(String daFilepath) {
		this.daFilepath = daFilepath;
	}
	
	@Override
	public String toString() {
		return "DrivingBean [daId=" + daId + ", daValue=" + daValue
				+ ", daName=" + daName + ", daFilepath=" + daFilepath + "]";
	}
	
}
