/*
 * First-level shop category: a name and id plus the list of second-level categories below it.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ShopOneCatagorysBean implements Serializable {

	private String spcsName;
	private String spcsId;

	// 二级目录
	private List<ShopTwoCatagorysBean> twoShopCatagorys;

	public String getSpcsName() {
		return spcsName;
	}

	public void setSpcsName(String spcsName) {
		this.spcsName = spcsName;
	}

	public String getSpcsId() {
		return spcsId;
	}

	public void setSpcsId(String spcsId) {
		this.spcsId = spcsId;
	}

	public List<ShopTwoCatagorysBean> getTwoShopCatagorys() {
		return twoShopCatagorys;
	}

	public void setTwoShopCatagorys(
			List<ShopTwoCatagorysBean> twoShopCatagorys) {
		this.twoShopCatagorys = twoShopCatagorys;
	}

	/**
	 * Prints the nested list too. ShopTwoCatagorysBean has no toString of its own, so its entries
	 * appear as class name and hash code.
	 */
	@Override
	public String toString() {
		return "ShopOneCatagorysBean [spcsName=" + spcsName + ", spcsId="
				+ spcsId + ", twoShopCatagorys=" + twoShopCatagorys + "]";
	}

}
