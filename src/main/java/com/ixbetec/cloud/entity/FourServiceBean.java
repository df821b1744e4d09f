/*
 * Mutable holder pairing one category-and-article entry with paging numbers; unlike its sibling
 * beans it is not Serializable and has no toString, so Java serialization of it fails and printing
 * it shows only the default class-and-hash form.
 */
package com.ixbetec.cloud.entity;

public class FourServiceBean {
	
	private int ncId;// 分类ID
	private String ncName;// 分类名称
	private String mdtIntrdouct;// 介绍
	private String mdtTopimage;// 封面
	private String mdtContent;// 文章内容
	/**
	 * Boxed Integer, so it can be null while the int fields default to 0; unboxing a null here
	 * into an int throws NullPointerException.
	 */
	private Integer mdtPushtime;// 文章时间
	private String mdtTitle;//标题
	/**
	 * The three paging ints are independent; nothing here keeps pageno within countpage or derives
	 * one from the others.
	 */
	private int countpage;//总条数
	private int pageno;//当前页
	private int countsize;//最大条数


	public int getCountpage() {
		return countpage;
	}

	public void setCountpage(int countpage) {
		this.countpage = countpage;
	}

	
	public int getNcId() {
		return ncId;
	}

	public void setNcId(int ncId) {
		this.ncId = ncId;
	}

	public String getNcName() {
		return ncName;
	}

	public void setNcName(String ncName) {
		this.ncName = ncName;
	}

	public String getMdtIntrdouct() {
		return mdtIntrdouct;
	}

	public void setMdtIntrdouct(String mdtIntrdouct) {
		this.mdtIntrdouct = mdtIntrdouct;
	}

	public String getMdtTopimage() {
		return mdtTopimage;
	}

	public void setMdtTopimage(String mdtTopimage) {
		this.mdtTopimage = mdtTopimage;
	}

	public String getMdtContent() {
		return mdtContent;
	}

	public void setMdtContent(String mdtContent) {
		this.mdtContent = mdtContent;
	}

	public Integer getMdtPushtime() {
		return mdtPushtime;
	}

	public void setMdtPushtime(Integer mdtPushtime) {
		this.mdtPushtime = mdtPushtime;
	}

	public String getMdtTitle() {
		return mdtTitle;
	}

	public void setMdtTitle(String mdtTitle) {
		this.mdtTitle = mdtTitle;
	}

	public int getPageno() {
		return pageno;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public int getCountsize() {
		return countsize;
	}

	public void setCountsize(int countsize) {
		this.countsize = countsize;
	}

	

}
