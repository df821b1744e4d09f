/*
 * Serializable pair of an int CId and a String CPlates, built either empty or with both values;
 * its string form is the CPlates value alone.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class MyCarJson implements Serializable {
	
	private int CId;
	private String CPlates;

	public MyCarJson(int cId, String cPlates) {
		super();
		CId = cId;
		CPlates = cPlates;
	}

	public MyCarJson() {
		super();

	}

	public int getCId() {
		return CId;
	}

	public void setCId(int cId) {
		CId = cId;
	}

	public String getCPlates() {
		return CPlates;
	}

	public void setCPlates(String cPlates) {
		CPlates = cPlates;
	}

	@Override
	public String toString() {
		// Returns the field itself, so the result is null until CPlates is set.
		return CPlates;
	}

	

}
