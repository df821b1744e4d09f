/*
 * Serializable line record holding prices, quantities, names, image and several ids, mixing
 * String, int and double types for related amounts with no conversion or validation.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class GouWuCheItem  implements Serializable{

	private int  discountPrice;
	
	/**
	 * Order price and count are Strings while price is a double and pnum an int, so a total such
	 * as price times pnum needs no parsing but one built from o_orderprice and o_count does, and a
	 * null or non-numeric value fails there.
	 */
	private String o_orderprice;//Order_Price
	private String o_count;//Order_Count
	private String indeximg;//地址
	private String pName;
	private double price;
	private String sfullName;//ShopCar_catalog
	/**
	 * Stock count is a String, unlike the int stockCount in GoodsInfoBean, so comparing it with
	 * pnum needs parsing first.
	 */
	private String ps_stockcount;
	private int pnum;
	private String pattrName;// 合营分类名称 Product_Attr Define
	/**
	 * p_id is an int while psId and scId are Strings, so an unset p_id reads 0 but unset psId and
	 * scId read null.
	 */
	private int p_id;// Product_Id
	private String psId;
	private String scId;// 编号 ShopCar_ID
	public String getO_orderprice() {
		return o_orderprice;
	}
	public void setO_orderprice(String o_orderprice) {
		this.o_orderprice = o_orderprice;
	}
	public String getO_count() {
		return o_count;
	}
	public int getDiscountPrice() {
		return discountPrice;
	}
	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setO_count(String o_count) {
		this.o_count = o_count;
	}
	public String getIndeximg() {
		return indeximg;
	}
	public void setIndeximg(String indeximg) {
		this.indeximg = indeximg;
	}
	public String getpName() {
		return pName;
	}
	public void setpName(String pName) {
		this.pName = pName;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getSfullName() {
		return sfullName;
	}
	public void setSfullName(String sfullName) {
		this.sfullName = sfullName;
	}
	public String getPs_stockcount() {
		return ps_stockcount;
	}
	public void setPs_stockcount(String ps_stockcount) {
		this.ps_stockcount = ps_stockcount;
	}
	public int getPnum() {
		return pnum;
	}
	public void setPnum(int pnum) {
		this.pnum = pnum;
	}
	public String getPattrName() {
		return pattrName;
	}
	public void setPattrName(String pattrName) {
		this.pattrName = pattrName;
	}
	public int getP_id() {
		return p_id;
	}
	public void setP_id(int p_id) {
		this.p_id = p_id;
	}
	public String getPsId() {
		return psId;
	}
	public void setPsId(String psId) {
		this.psId = psId;
	}
	public String getScId() {
		return scId;
	}
	public void setScId(String scId) {
		this.scId = scId;
	}
	@Override
	public String toString() {
		// discountPrice is declared first but printed last; reordering here changes only the
		// output text.
		return "GouWuCheItem [o_orderprice=" + o_orderprice + ", o_count="
				+ o_count + ", indeximg=" + indeximg + ", pName=" + pName
				+ ", price=" + price + ", sfullName=" + sfullName
				+ ", ps_stockcount=" + ps_stockcount + ", pnum=" + pnum
				+ ", pattrName=" + pattrName + ", p_id=" + p_id + ", psId="
				+ psId + ", scId=" + scId + ", discountPrice=" + discountPrice
				+ "]";
	}
	
	
	
	
	
}
