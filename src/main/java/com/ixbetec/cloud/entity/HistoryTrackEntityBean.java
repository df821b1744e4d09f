/*
 * Serializable entry with an int ctrId and start and end datetime strings; HistoryTrackBean holds
 * a list of these.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HistoryTrackEntityBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Both datetimes are unparsed Strings, and nothing checks that ctrStartdatetime precedes
	 * ctrEnddatetime.
	 */
	private String ctrEnddatetime;
	private int ctrId;
	private String ctrStartdatetime;
	
	
	public String getCtrEnddatetime() {
		return ctrEnddatetime;
	}
	public void setCtrEnddatetime(String ctrEnddatetime) {
		this.ctrEnddatetime = ctrEnddatetime;
	}
	public int getCtrId() {
		return ctrId;
	}
	public void setCtrId(int ctrId) {
		this.ctrId = ctrId;
	}
	public String getCtrStartdatetime() {
		return ctrStartdatetime;
	}
	public void setCtrStartdatetime(String ctrStartdatetime) {
		this.ctrStartdatetime = ctrStartdatetime;
	}
	@Override
	public String toString() {
		return "HistoryTrackEntityBean [ctrEnddatetime=" + ctrEnddatetime
				+ ", ctrId=" + ctrId + ", ctrStartdatetime=" + ctrStartdatetime
				+ "]";
	}

}
