/*
 * Serializable product view record combining name, price, rating and comment counts, freight,
 * image and comment lists, links, stock figures and discount values, each set and read
 * independently with no cross-checks.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoBean implements Serializable{
	
	private String p_name;// ：商品名称
	private String p_price;// ：商品价格
	/**
	 * Counts and rates here are Strings, so callers cannot compare or add them without parsing,
	 * and a missing value reads as null rather than 0.
	 */
	private String goodsArrive;// ：好评率
	private String commentNum;// ：评论数
	private String goodComment;// ：好评 返回类型:String
	private String freight;// ：运费
	private List<ShopGoodsDetailsImageBean> productImg;// ：图片的地址 返回类型:<Array>
	/**
	 * The comment and image lists may be null if never set; getters return that null rather than
	 * an empty list.
	 */
	private List<PingjiaItemBean> commentList;// 评价
	private String url;// ：H5的地址
	private String servicer;// ：服务电话
	/**
	 * Stock availability exists twice, as this String flag and the int stockCount below; neither
	 * is derived from the other here, so they can disagree.
	 */
	private String flag;// ：是否有库存 返回类型:String
	private String ps_spcaname;// ：商品的规格  返回类型:String
	/**
	 * The product id is an int while ps_id is a String, so comparing or joining the two needs a
	 * conversion; an unset p_id reads as 0.
	 */
	private int p_id;// ：商品的ID
	private String ps_id;// ：商品的ID
	private int  stockCount;//库存数量
	
	/**
	 * These two ints and the double below default to 0 when not set, so a 0 discount cannot be
	 * told apart from one that was never filled in.
	 */
	private int  	shopcarcount;//ShopCarCount.数量
	private int  	discountPrice;//优惠券的额度
	private double  	discount;//优惠券
	
	
	
	
	
	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public int getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}

	public int getShopcarcount() {
		return shopcarcount;
	}

	public void setShopcarcount(int shopcarcount) {
		this.shopcarcount = shopcarcount;
	}

	public String getPs_id() {
		return ps_id;
	}

	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}

	
	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_price() {
		return p_price;
	}

	public void setP_price(String p_price) {
		this.p_price = p_price;
	}

	public String getGoodsArrive() {
		return goodsArrive;
	}

	public void setGoodsArrive(String goodsArrive) {
		this.goodsArrive = goodsArrive;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getGoodComment() {
		return goodComment;
	}

	public void setGoodComment(String goodComment) {
		this.goodComment = goodComment;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public List<ShopGoodsDetailsImageBean> getProductImg() {
		return productImg;
	}

	public void setProductImg(List<ShopGoodsDetailsImageBean> productImg) {
		this.productImg = productImg;
	}

	public List<PingjiaItemBean> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<PingjiaItemBean> commentList) {
		this.commentList = commentList;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getServicer() {
		return servicer;
	}

	public void setServicer(String servicer) {
		this.servicer = servicer;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPs_spcaname() {
		return ps_spcaname;
	}

	public void setPs_spcaname(String ps_spcaname) {
		this.ps_spcaname = ps_spcaname;
	}

	

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public int getStockCount() {
		return stockCount;
	}

	public void setStockCount(int stockCount) {
		this.stockCount = stockCount;
	}

	@Override
	public String toString() {
		// Prints every field; the two lists appear through their elements' own toString, and the
		// fields declared last are printed last, after stockCount.
		return "GoodsInfoBean [p_name=" + p_name + ", p_price=" + p_price
				+ ", goodsArrive=" + goodsArrive + ", commentNum=" + commentNum
				+ ", goodComment=" + goodComment + ", freight=" + freight
				+ ", productImg=" + productImg + ", commentList=" + commentList
				+ ", url=" + url + ", servicer=" + servicer + ", flag=" + flag
				+ ", ps_spcaname=" + ps_spcaname + ", p_id=" + p_id
				+ ", ps_id=" + ps_id + ", stockCount=" + stockCount
				+ ", shopcarcount=" + shopcarcount + ", discountPrice="
				+ discountPrice + ", discount=" + discount + "]";
	}
	
	

	
	
	
}
