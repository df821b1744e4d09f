package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * Reply to switching the active car: the car's in-car box status ("1" fitted).
 */
public class UserTypeBean implements Serializable {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
