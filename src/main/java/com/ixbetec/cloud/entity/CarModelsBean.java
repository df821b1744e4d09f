package com.ixbetec.cloud.entity;

/**
 * A car model (车型) of a series: its id and name.
 */
public class CarModelsBean {
	private String cmId;
	private String cmName;

	public String getCmId() {
		return cmId;
	}

	public void setCmId(String cmId) {
		this.cmId = cmId;
	}

	public String getCmName() {
		return cmName;
	}

	public void setCmName(String cmName) {
		this.cmName = cmName;
	}
}
