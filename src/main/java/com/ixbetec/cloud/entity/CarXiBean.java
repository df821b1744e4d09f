/*
 * Serializable list row that is either a section header or an item, told apart by type. It carries
 * its label text and the HBYCarXiBean group and, for items, an HBYCarXiItemBean.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class CarXiBean implements Serializable {
	// all type values
	public static final int ITEM = 0;
	public static final int SECTION = 1;

	/**
	 * This is expected to be ITEM (0) or SECTION (1), but the constructors store any int given.
	 */
	public int type;
	public String text;
	/**
	 * Neither constructor sets sectionPosition or listPosition, so both stay 0 until assigned
	 * directly.
	 */
	public int sectionPosition;
	public int listPosition;
	public HBYCarXiBean peb;
	public HBYCarXiItemBean ceb;
	// constructor for a GroupItem
	public CarXiBean(int type, String text, HBYCarXiBean peb) {
		this.type = type;
		this.text = text;
		this.peb = peb;
	}

	// constructor for a ChildItem
	public CarXiBean(int type, String text, HBYCarXiBean peb, HBYCarXiItemBean ceb) {
		this.type = type;
		this.text = text;
		this.peb = peb;
		this.ceb = ceb;
	}

	@Override
	public String toString() {
		return text;
	}
}
