/*
 * Serializable pair of string fields icName and icId with plain accessors and no toString
 * override.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class InsureBean implements Serializable{

	private String icName;
	private String icId;
	public String getIcName() {
		return icName;
	}
	public void setIcName(String icName) {
		this.icName = icName;
	}
	public String getIcId() {
		return icId;
	}
	public void setIcId(String icId) {
		this.icId = icId;
	}


}
