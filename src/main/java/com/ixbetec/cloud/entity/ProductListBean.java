/*
 * Describes one product: name, cover image, introduction, content, price and id, plus the list of
 * ProductImgBean images. ShopGoodsListBean carries similar data all as strings, but here price and
 * id are ints that read 0 when unset. There is no toString override.
 */
package com.ixbetec.cloud.entity;

import java.util.List;

public class ProductListBean {

	private String p_name;
	
	private String p_indeximg;
	
	private String p_introduct;
	
	private String p_content;
	
	/**
	 * Price as an int, so it cannot hold a fractional amount such as 9.5.
	 */
	private int p_price;
	
	private int p_id;
	
	private List<ProductImgBean> productImagList;
	
	public String getP_introduct() {
		return p_introduct;
	}

	public void setP_introduct(String p_introduct) {
		this.p_introduct = p_introduct;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_content() {
		return p_content;
	}

	public void setP_content(String p_content) {
		this.p_content = p_content;
	}

	public String getP_indeximg() {
		return p_indeximg;
	}

	public void setP_indeximg(String p_indeximg) {
		this.p_indeximg = p_indeximg;
	}

	public int getP_price() {
		return p_price;
	}

	public void setP_price(int p_price) {
		this.p_price = p_price;
	}

	public List<ProductImgBean> getProductImagList() {
		return productImagList;
	}

	public void setProductImagList(List<ProductImgBean> productImagList) {
		this.productImagList = productImagList;
	}

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}
	
	
	
	
}
