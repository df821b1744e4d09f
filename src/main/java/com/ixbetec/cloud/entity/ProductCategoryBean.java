/*
 * Stores a product or service category as three strings. It can be filled either through the
 * three-argument constructor or through the no-argument constructor followed by setters.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class ProductCategoryBean implements Serializable {

	private String ps_spcaid1;
	// 产品或服务三级类别名称
	private String spca_name;
	// 产品或服务三级类别描述
	private String spca_value;

	/**
	 * Leaves all three fields null; tools that create an object first and set its properties
	 * afterward need this form.
	 */
	public ProductCategoryBean() {
	}

	public ProductCategoryBean(String ps_spcaid1, String spca_name,
			String spca_value) {
		this.ps_spcaid1 = ps_spcaid1;
		this.spca_name = spca_name;
		this.spca_value = spca_value;
	}

	public String getPs_spcaid1() {
		return ps_spcaid1;
	}

	public void setPs_spcaid1(String ps_spcaid1) {
		this.ps_spcaid1 = ps_spcaid1;
	}

	public String getSpca_name() {
		return spca_name;
	}

	public void setSpca_name(String spca_name) {
		this.spca_name = spca_name;
	}

	public String getSpca_value() {
		return spca_value;
	}

	public void setSpca_value(String spca_value) {
		this.spca_value = spca_value;
	}

	/**
	 * Output is labelled ProductCategory, without the Bean suffix.
	 */
	@Override
	public String toString() {
		return "ProductCategory [ps_spcaid1="
				+ ps_spcaid1 + ", spca_name=" + spca_name + ", spca_value="
				+ spca_value + "]";
	}

}
