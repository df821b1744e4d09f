package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * One place in the province/city picker: its code, name and the code of the place above it.
 */
public class Area implements Serializable {
	private String code;
	private String name;
	private String parentCode;

	public Area(String code, String name, String parentCode) {
		this.code = code;
		this.name = name;
		this.parentCode = parentCode;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
