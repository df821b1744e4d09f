/*
 * Holds one entry of WeizhangchaxunJson.result.lists, filled by fastjson through the setters.
 * Every value, points and fine included, is kept as text.
 */
package com.ixbetec.cloud.entity;

/**
 * One violation of a query result.
 */
public class WeizhangchaxunInfoJson {
	private String date; // 时间
	private String area; // 地点
	private String act; // 违章行为
	/**
	 * fen and money are Strings, so adding points or fines up needs parsing, and a missing value
	 * stays null.
	 */
	private String fen; // 扣分
	private String money; // 罚款
	/**
	 * A missing value leaves handled null, which is not equal to "1".
	 */
	private String handled; // "1" 已处理

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getFen() {
		return fen;
	}

	public void setFen(String fen) {
		this.fen = fen;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getHandled() {
		return handled;
	}

	public void setHandled(String handled) {
		this.handled = handled;
	}
}
