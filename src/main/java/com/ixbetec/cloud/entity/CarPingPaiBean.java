package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * A car brand (品牌): its name and id.
 */
public class CarPingPaiBean implements Serializable {
	private String cbName;
	private String cbId;

	public CarPingPaiBean() {
		super();
	}

	public CarPingPaiBean(String cbName, String cbId) {
		super();
		this.cbName = cbName;
		this.cbId = cbId;
	}

	public String getCbName() {
		return cbName;
	}

	public void setCbName(String cbName) {
		this.cbName = cbName;
	}

	public String getCbId() {
		return cbId;
	}

	public void setCbId(String cbId) {
		this.cbId = cbId;
	}

	@Override
	public String toString() {
		// The label of the brand in the spinners.
		return cbName;
	}
}
