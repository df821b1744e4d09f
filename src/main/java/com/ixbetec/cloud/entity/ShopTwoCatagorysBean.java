/*
 * Second level of the shop category tree: an id and a name plus the list of third-level entries
 * below it. The list is null until setThirdShopCatagorys runs. The setter stores the given list
 * itself, so later changes to that list show through this bean.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ShopTwoCatagorysBean implements Serializable {
	private String twospcId;
	private String twospcName;

	// 三级目录
	private List<ShopThirdCatagorysBean> thirdShopCatagorys;

	public String getTwospcId() {
		return twospcId;
	}

	public void setTwospcId(String twospcId) {
		this.twospcId = twospcId;
	}

	public String getTwospcName() {
		return twospcName;
	}

	public void setTwospcName(String twospcName) {
		this.twospcName = twospcName;
	}

	public List<ShopThirdCatagorysBean> getThirdShopCatagorys() {
		return thirdShopCatagorys;
	}

	public void setThirdShopCatagorys(
			List<ShopThirdCatagorysBean> thirdShopCatagorys) {
		this.thirdShopCatagorys = thirdShopCatagorys;
	}
	
	
}
