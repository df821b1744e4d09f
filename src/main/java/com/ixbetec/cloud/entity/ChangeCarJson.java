/*
 * Serializable wrapper pairing an integer flag with a list of MyCarJson. The no-arg constructor
 * leaves the flag at 0 and the list null; the two-arg constructor stores both as given.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ChangeCarJson implements Serializable {
	private int flag;
	private List<MyCarJson> usercarList;
	public ChangeCarJson() {
		super();
	}
	public ChangeCarJson(int flag, List<MyCarJson> usercarList) {
		super();
		this.flag = flag;
		this.usercarList = usercarList;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public List<MyCarJson> getUsercarList() {
		return usercarList;
	}
	public void setUsercarList(List<MyCarJson> usercarList) {
		this.usercarList = usercarList;
	}
	@Override
	public String toString() {
		return "ChangeCarJson [flag=" + flag + ", usercarList=" + usercarList
				+ "]";
	}
	
}
