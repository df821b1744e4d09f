package com.ixbetec.cloud.entity;

/**
 * Answer to a cart quantity change: flag "0" when the stock is short, "8888" when it is set.
 */
public class AddToCarBean {
	private String flag;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
