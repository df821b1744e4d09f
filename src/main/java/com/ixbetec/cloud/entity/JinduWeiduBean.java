/*
 * Holds four boxed Double values with plain accessors; the class is not Serializable.
 */
package com.ixbetec.cloud.entity;

public class JinduWeiduBean {

	/**
	 * Fields are Double objects, so unset values are null, and unboxing one into double arithmetic
	 * throws NullPointerException.
	 */
	private Double startjindu;
	private Double endjindu;
	private Double startweidu;
	private Double endweidu;
	public Double getStartjindu() {
		return startjindu;
	}
	public void setStartjindu(Double startjindu) {
		this.startjindu = startjindu;
	}
	public Double getEndjindu() {
		return endjindu;
	}
	public void setEndjindu(Double endjindu) {
		this.endjindu = endjindu;
	}
	public Double getStartweidu() {
		return startweidu;
	}
	public void setStartweidu(Double startweidu) {
		this.startweidu = startweidu;
	}
	public Double getEndweidu() {
		return endweidu;
	}
	public void setEndweidu(Double endweidu) {
		this.endweidu = endweidu;
	}
	

	
}
