/*
 * Top of a three-level shop category tree. It holds the first-level categories, each of which
 * holds second-level ones, which in turn hold third-level ones. The setter stores the given list
 * itself rather than a copy.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ShopBean implements Serializable {

	private List<ShopOneCatagorysBean> oneShopCatagorys;

	public List<ShopOneCatagorysBean> getOneShopCatagorys() {
		return oneShopCatagorys;
	}

	public void setOneShopCatagorys(
			List<ShopOneCatagorysBean> oneShopCatagorys) {
		this.oneShopCatagorys = oneShopCatagorys;
	}

	@Override
	public String toString() {
		return "ShopBean [oneShopCatagorys=" + oneShopCatagorys + "]";
	}

}
