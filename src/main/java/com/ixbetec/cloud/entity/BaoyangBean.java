package com.ixbetec.cloud.entity;

/**
 * A maintenance item by its name.
 */
public class BaoyangBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
