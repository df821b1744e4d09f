/*
 * Serializable triple of Strings, a name, an id and a value, each set and read on its own; the id
 * is a String, so numeric ordering needs parsing and an unset id reads null.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class GuigeBean implements Serializable {
	private String paCataname;
	private String paId;
	private String paCatavalue;

	public String getPaCataname() {
		return paCataname;
	}

	public void setPaCataname(String paCataname) {
		this.paCataname = paCataname;
	}

	public String getPaId() {
		return paId;
	}

	public void setPaId(String paId) {
		this.paId = paId;
	}

	public String getPaCatavalue() {
		return paCatavalue;
	}

	public void setPaCatavalue(String paCatavalue) {
		this.paCatavalue = paCatavalue;
	}

	@Override
	public String toString() {
		return "GuigeBean [paCataname=" + paCataname + ", paId=" + paId
				+ ", paCatavalue=" + paCatavalue + "]";
	}

}
