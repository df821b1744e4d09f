package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * One car series (车系) of a maker: its id and name.
 */
public class HBYCarXiItemBean implements Serializable {
	private int clId;
	private String clName;

	public int getClId() {
		return clId;
	}

	public void setClId(int clId) {
		this.clId = clId;
	}

	public String getClName() {
		return clName;
	}

	public void setClName(String clName) {
		this.clName = clName;
	}
}
