package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * A 4S service category: its id, name and how it is shown (1 the movie page, else a list of articles).
 */
public class FournewCatagoryList implements Serializable {
	private int ncId;
	private String ncName;
	private int ncShowmethod;

	public int getNcId() {
		return ncId;
	}

	public void setNcId(int ncId) {
		this.ncId = ncId;
	}

	public String getNcName() {
		return ncName;
	}

	public void setNcName(String ncName) {
		this.ncName = ncName;
	}

	public int getNcShowmethod() {
		return ncShowmethod;
	}

	public void setNcShowmethod(int ncShowmethod) {
		this.ncShowmethod = ncShowmethod;
	}
}
