/*
 * Pairs an int smId with a String smNickname; it is built either empty or with both values at
 * once, and setters change either one later.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class TuijianrenBean implements Serializable {

	private int smId;
	private String smNickname;

	public TuijianrenBean() {
		super();
	}

	public TuijianrenBean(int smId, String smNickname) {
		super();
		this.smId = smId;
		this.smNickname = smNickname;
	}

	public int getSmId() {
		return smId;
	}

	public void setSmId(int smId) {
		this.smId = smId;
	}

	public String getSmNickname() {
		return smNickname;
	}

	public void setSmNickname(String smNickname) {
		this.smNickname = smNickname;
	}

	@Override
	public String toString() {
		// Returns only the nickname, so anything that shows this object through toString displays
		// that name, or null when it was never set.
		return smNickname;
	}

}
