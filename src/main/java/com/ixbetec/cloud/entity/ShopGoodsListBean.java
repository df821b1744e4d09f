/*
 * Describes one goods entry, covering name, introduction, cover image, price, content, id and
 * image list, with every single value held as a string. The accessors use a lower-case p after get
 * and set, as in getpName, so the bean properties match the field names. toString prints the image
 * list through ShopGoodsDetailsImageBean's own toString.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsListBean implements Serializable {

	private String pName;
	private String pIntroduct;
	private List<ShopGoodsDetailsImageBean> pRoductImg;
	private String pIndeximg;
	/**
	 * Price as text, so callers parse it before any arithmetic; a value written as 12.50 keeps
	 * that exact form.
	 */
	private String pPrice;
	private String pContent;
	private String pId;

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getpIntroduct() {
		return pIntroduct;
	}

	public void setpIntroduct(String pIntroduct) {
		this.pIntroduct = pIntroduct;
	}

	public List<ShopGoodsDetailsImageBean> getpRoductImg() {
		return pRoductImg;
	}

	public void setpRoductImg(List<ShopGoodsDetailsImageBean> pRoductImg) {
		this.pRoductImg = pRoductImg;
	}

	public String getpIndeximg() {
		return pIndeximg;
	}

	public void setpIndeximg(String pIndeximg) {
		this.pIndeximg = pIndeximg;
	}

	public String getpPrice() {
		return pPrice;
	}

	public void setpPrice(String pPrice) {
		this.pPrice = pPrice;
	}

	public String getpContent() {
		return pContent;
	}

	public void setpContent(String pContent) {
		this.pContent = pContent;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	@Override
	public String toString() {
		return "ShopGoodsListBean [pName=" + pName + ", pIntroduct="
				+ pIntroduct + ", pRoductImg=" + pRoductImg + ", pIndeximg="
				+ pIndeximg + ", pPrice=" + pPrice + ", pContent=" + pContent
				+ ", pId=" + pId + "]";
	}

}
