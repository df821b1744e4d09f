/*
 * Holds one goods image as an id and a path, both strings; ShopGoodsListBean keeps a list of
 * these.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class ShopGoodsDetailsImageBean implements Serializable {

	private String piId;
	private String PFilepath;

	public String getPiId() {
		return piId;
	}

	public void setPiId(String piId) {
		this.piId = piId;
	}

	/**
	 * The accessors are named getpFilepath and setpFilepath with a lower-case p, so the bean
	 * property is pFilepath while the field stays PFilepath.
	 */
	public String getpFilepath() {
		return PFilepath;
	}

	public void setpFilepath(String pFilepath) {
		PFilepath = pFilepath;
	}

	@Override
	public String toString() {
		return "ShopGoodsDetailsImageBean [piId=" + piId + ", pFilepath="
				+ PFilepath + "]";
	}

}
