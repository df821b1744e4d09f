package com.ixbetec.cloud.entity;

/**
 * The answer to a settings switch (a message category, the positioning switch): flag "8888" when
 * the server stored it. The other answers that carry a flag extend it.
 */
public class SettingBean {
	private String flag;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
