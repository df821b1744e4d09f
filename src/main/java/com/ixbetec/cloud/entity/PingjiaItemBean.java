/*
 * Holds one review as six string fields with plain accessors. PingjiaBean keeps a list of these as
 * the items of one page, and its toString prints each one through the method below.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class PingjiaItemBean implements Serializable{

	private String commid;//商家ID
	private String commsocre;//综合评分
	private String unickname;//用户名
	private String commDate;//评论时间
	private String comments;//评论内容
	private String commImg;
	
	public String getCommImg() {
		return commImg;
	}
	public void setCommImg(String commImg) {
		this.commImg = commImg;
	}
	public String getCommid() {
		return commid;
	}
	public void setCommid(String commid) {
		this.commid = commid;
	}
	public String getCommsocre() {
		return commsocre;
	}
	public void setCommsocre(String commsocre) {
		this.commsocre = commsocre;
	}
	public String getUnickname() {
		return unickname;
	}
	public void setUnickname(String unickname) {
		this.unickname = unickname;
	}
	public String getCommDate() {
		return commDate;
	}
	public void setCommDate(String commDate) {
		this.commDate = commDate;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	/**
	 * The label reads PingjiaBeanItem, not the class name, so a text search of logs for
	 * PingjiaItemBean will not match this output; commImg is listed first.
	 */
	@Override
	public String toString() {
		return "PingjiaBeanItem [commImg=" + commImg + ", commid=" + commid
				+ ", commsocre=" + commsocre + ", unickname=" + unickname
				+ ", commDate=" + commDate + ", comments=" + comments + "]";
	}
	
	
	
	
}
