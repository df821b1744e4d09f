/*
 * Holds a single name and id pair, both strings, with getters, setters and a toString that prints
 * both, showing null for any unset value.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**健康档案中的家人(亲人)列表
 */
public class PiangAnQinRenListBean implements Serializable{

	
	private String sisName;
	
	private String sisId;

	public String getSisName() {
		return sisName;
	}

	public void setSisName(String sisName) {
		this.sisName = sisName;
	}

	public String getSisId() {
		return sisId;
	}

	public void setSisId(String sisId) {
		this.sisId = sisId;
	}

	@Override
	public String toString() {
		return "PiangAnQinRenListBean [sisName=" + sisName + ", sisId=" + sisId
				+ "]";
	}
	
	
	
	
}
