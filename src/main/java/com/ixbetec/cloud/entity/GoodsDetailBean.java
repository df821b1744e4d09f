/*
 * Serializable product detail record: name, intro, index image, price, content and id as Strings,
 * a list of image entries, an int discountPrice and a double discount.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean  implements Serializable{
	
	private String  pName;//商品名称
	private String  pIntroduct;//商品简介
	private List<ShopGoodsDetailsImageBean> pRoductImg;// ：图片的地址 返回类型:<Array>

	private String  pIndeximg;//首页图片
	/**
	 * Price is a String while discountPrice is an int and discount a double, so any arithmetic
	 * across them needs parsing first, and a null or non-numeric price fails to parse.
	 */
	private String  pPrice;//商品价格
	private String  pContent;//商品详情
	private int  discountPrice;
	private double  discount;
	private String  pId;//商品的主ID
	

	/**
	 * Accessors use a lowercase letter after get or set, such as getpName; by JavaBeans rules that
	 * maps to the property pName, so renaming one to getPName changes the property name tools see.
	 */
	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getpIntroduct() {
		return pIntroduct;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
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

	public int getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}

	@Override
	public String toString() {
		return "GoodsDetailBean [pName=" + pName + ", pIntroduct="
				+ pIntroduct + ", pRoductImg=" + pRoductImg + ", pIndeximg="
				+ pIndeximg + ", pPrice=" + pPrice + ", pContent=" + pContent
				+ ", discountPrice=" + discountPrice + ", discount=" + discount
				+ ", pId=" + pId + "]";
	}
	
	
	
	
	
}
