/*
 * Plain holder of one followed product's values. pid is an int, so an id that is never set reads
 * as 0, while the text fields stay null.
 */
package com.ixbetec.cloud.entity;

/**
 * A followed product (我的关注): id, name, image path, category name and price.
 */
public class CareBean {
	private int pid;
	private String pname;
	private String purl;
	private String type;
	/**
	 * The price is kept as text, not as a number, so no arithmetic is done on it here.
	 */
	private String pprice;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPprice() {
		return pprice;
	}

	public void setPprice(String pprice) {
		this.pprice = pprice;
	}
}
