/*
 * Lowest level of the shop category tree, holding an id, a name and an image string. It has no
 * child list and no toString override, so it prints in Object's default form.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class ShopThirdCatagorysBean implements Serializable {
	private String thirdspcId;
	private String thirdspcName;
	private String thirdspcImg;

	public String getThirdspcId() {
		return thirdspcId;
	}

	public void setThirdspcId(String thirdspcId) {
		this.thirdspcId = thirdspcId;
	}

	public String getThirdspcName() {
		return thirdspcName;
	}

	public void setThirdspcName(String thirdspcName) {
		this.thirdspcName = thirdspcName;
	}

	public String getThirdspcImg() {
		return thirdspcImg;
	}

	public void setThirdspcImg(String thirdspcImg) {
		this.thirdspcImg = thirdspcImg;
	}

}
