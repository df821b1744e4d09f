/*
 * Gathers one page of reviews with summary figures: the fields of a single review, the list of
 * item beans for the page, the current page and page count, the total reviewer count and three
 * counts by satisfaction level. The single-review fields repeat those of PingjiaItemBean, while
 * tabCommentBeans holds the page's individual items. Counts are ints that default to 0, while the
 * score and date are kept as text.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class PingjiaBean implements Serializable{

	private String commid;//商家ID
	private String commsocre;//综合评分
	private String unickname;//用户名
	private String commDate;//评论时间
	private String comments;//评论内容
	
	private String commImg;
	private String commStandard;
	
	/**
	 * Review items for the current page. The field is null until setTabCommentBeans runs, and the
	 * setter keeps the caller's list itself, so later changes to that list show through here.
	 */
	private List<PingjiaItemBean> tabCommentBeans;
	
	private int pagenum;//当前页数
	private int countPage;//总页数
	
	/**
	 * Total reviewers. Nothing here ties it to the three level counts: a value of 10 may arrive
	 * with counts of 6, 3 and 1, or with counts that do not add up.
	 */
	private int comCount;//评价总人数
	
	private int commcountA;//非常满意
	private int commcountB;//一般满意
	private int commcountC;//差
	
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
	public String getCommImg() {
		return commImg;
	}
	public void setCommImg(String commImg) {
		this.commImg = commImg;
	}
	public String getCommStandard() {
		return commStandard;
	}
	public void setCommStandard(String commStandard) {
		this.commStandard = commStandard;
	}
	public List<PingjiaItemBean> getTabCommentBeans() {
		return tabCommentBeans;
	}
	public void setTabCommentBeans(List<PingjiaItemBean> tabCommentBeans) {
		this.tabCommentBeans = tabCommentBeans;
	}
	
	public int getPagenum() {
		return pagenum;
	}
	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}
	public int getCountPage() {
		return countPage;
	}
	public void setCountPage(int countPage) {
		this.countPage = countPage;
	}
	
	
	
	public int getComCount() {
		return comCount;
	}
	public void setComCount(int comCount) {
		this.comCount = comCount;
	}
	public int getCommcountA() {
		return commcountA;
	}
	public void setCommcountA(int commcountA) {
		this.commcountA = commcountA;
	}
	public int getCommcountB() {
		return commcountB;
	}
	public void setCommcountB(int commcountB) {
		this.commcountB = commcountB;
	}
	public int getCommcountC() {
		return commcountC;
	}
	public void setCommcountC(int commcountC) {
		this.commcountC = commcountC;
	}
	/**
	 * Prints every field, including the nested list through each element's own toString, so each
	 * item appears in PingjiaItemBean's bracketed form.
	 */
	@Override
	public String toString() {
		return "PingjiaBean [commid=" + commid + ", commsocre=" + commsocre
				+ ", unickname=" + unickname + ", commDate=" + commDate
				+ ", comments=" + comments + ", commImg=" + commImg
				+ ", commStandard=" + commStandard + ", tabCommentBeans="
				+ tabCommentBeans + ", pagenum=" + pagenum + ", countPage="
				+ countPage + ", comCount=" + comCount + ", commcountA="
				+ commcountA + ", commcountB=" + commcountB + ", commcountC="
				+ commcountC + "]";
	}
	
	
	
	
	
	
}
