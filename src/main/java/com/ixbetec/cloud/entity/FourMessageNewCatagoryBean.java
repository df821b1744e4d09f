/*
 * Serializable holder for one category-and-article entry: an int category id plus six Strings, set
 * and read one by one with no validation.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class FourMessageNewCatagoryBean  implements Serializable{
	
	private  int ncId;//分类ID
	private  String  mdtTopimage;//封面
	private  String  mdtIntrdouct;//介绍
	private  String  ncName;//分类名称
	private  String  mdtContent;//文章内容
	/**
	 * The time is kept as a String here, while FourServiceBean holds the same-named field as an
	 * Integer, so copying between them needs an explicit conversion, and a null or non-numeric
	 * value has no Integer form.
	 */
	private  String  mdtPushtime;//文章时间
	private  String  mdtTitle;//标题
	
	public int getNcId() {
		return ncId;
	}
	public void setNcId(int ncId) {
		this.ncId = ncId;
	}
	public String getMdtTopimage() {
		return mdtTopimage;
	}
	public void setMdtTopimage(String mdtTopimage) {
		this.mdtTopimage = mdtTopimage;
	}
	public String getMdtIntrdouct() {
		return mdtIntrdouct;
	}
	public void setMdtIntrdouct(String mdtIntrdouct) {
		this.mdtIntrdouct = mdtIntrdouct;
	}
	public String getNcName() {
		return ncName;
	}
	public void setNcName(String ncName) {
		this.ncName = ncName;
	}
	public String getMdtContent() {
		return mdtContent;
	}
	public void setMdtContent(String mdtContent) {
		this.mdtContent = mdtContent;
	}
	public String getMdtPushtime() {
		return mdtPushtime;
	}
	public void setMdtPushtime(String mdtPushtime) {
		this.mdtPushtime = mdtPushtime;
	}
	public String getMdtTitle() {
		return mdtTitle;
	}
	public void setMdtTitle(String mdtTitle) {
		this.mdtTitle = mdtTitle;
	}
	@Override
	public String toString() {
		// Lists all seven fields, including the full content text, so output grows with the
		// article length.
		return "FourMessageNewCatagoryBean [ncId=" + ncId + ", mdtTopimage="
				+ mdtTopimage + ", mdtIntrdouct=" + mdtIntrdouct + ", ncName="
				+ ncName + ", mdtContent=" + mdtContent + ", mdtPushtime="
				+ mdtPushtime + ", mdtTitle=" + mdtTitle + "]";
	}

}
