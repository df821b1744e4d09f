/*
 * Holds three int settings values, each 0 until set, with plain accessors and a toString.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class SettingsBean implements Serializable {

	private int flag;
	// 后台监听
	private int houtJianting_id;
	// 定位开关
	private int dingweiKaiguan_id;


	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getHoutJianting_id() {
		return houtJianting_id;
	}

	public void setHoutJianting_id(int houtJianting_id) {
		this.houtJianting_id = houtJianting_id;
	}

	public int getDingweiKaiguan_id() {
		return dingweiKaiguan_id;
	}

	public void setDingweiKaiguan_id(int dingweiKaiguan_id) {
		this.dingweiKaiguan_id = dingweiKaiguan_id;
	}

	/**
	 * Prints the two named ids before flag, which is not declaration order.
	 */
	@Override
	public String toString() {
		return "SettingsBean [houtJianting_id=" + houtJianting_id
				+ ", dingweiKaiguan_id=" + dingweiKaiguan_id + ", flag=" + flag
				+ "]";
	}

}
