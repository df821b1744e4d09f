/*
 * Holds one product row of a cart as a plain serializable bean: each private field has a getter
 * and setter that copy the value unchanged, and toString prints every field. Values mix String and
 * numeric types: price is a double while o_orderprice and o_count are Strings, so arithmetic on
 * those needs parsing first.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * 购物车中商品选中情况
 */
public class ShoppingCarInfoBean implements Serializable {

	private String o_orderprice;
	private String o_count;
	private String scId;
	private String indeximg;// 图片
	private String pName;// 配件名称
	/**
	 * A double, so adding several prices can carry binary rounding error; round or format before
	 * showing a total.
	 */
	private double price;// 价格
	private String sfullName;// 商户名称
	private String ps_stockcount;// 库存
	private int pnum;// 购物车商品数量
	private String pattrName;// 商品属性
	private int p_id;// 商品id
	private String psId;

	public String getO_orderprice() {
		return o_orderprice;
	}

	public void setO_orderprice(String o_orderprice) {
		this.o_orderprice = o_orderprice;
	}

	public String getO_count() {
		return o_count;
	}

	public void setO_count(String o_count) {
		this.o_count = o_count;
	}

	/**
	 * The accessors are spelled ScID while the field is scId, so java.beans introspection reports
	 * the property as scID rather than scId.
	 */
	public String getScID() {
		return scId;
	}

	public void setScID(String scID) {
		this.scId = scID;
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

	@Override
	public String toString() {
		// Prints scID last, after psId, not in field order; any unset String field prints as null.
		return "ShoppingCarInfoBean [o_orderprice=" + o_orderprice + ", o_count=" + o_count + ", indeximg=" + indeximg
				+ ", pName=" + pName + ", price=" + price + ", sfullName=" + sfullName + ", ps_stockcount="
				+ ps_stockcount + ", pnum=" + pnum + ", pattrName=" + pattrName + ", p_id=" + p_id + ", psId=" + psId
				+ ", scID=" + scId + "]";
	}

}
