/*
 * Serializable grouping of one categoryname with a list of HBYCarXiItemBean entries held by
 * reference.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class HBYCarXiBean implements Serializable{

	private String categoryname;
	private List<HBYCarXiItemBean> carlines;
	public String getCategoryname() {
		return categoryname;
	}
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	public List<HBYCarXiItemBean> getCarlines() {
		return carlines;
	}
	public void setCarlines(List<HBYCarXiItemBean> carlines) {
		this.carlines = carlines;
	}
	/**
	 * toString calls each carlines element's toString; a null list prints as null.
	 */
	@Override
	public String toString() {
		return "HBYCarXiBean [categoryname=" + categoryname + ", carlines="
				+ carlines + "]";
	}

}
