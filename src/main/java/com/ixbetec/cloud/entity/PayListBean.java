/*
 * Combines the account string fields also found in OrderToPayBean with the three fields of
 * PayShowBean, so one object can carry both an account's details and the identifiers used for
 * display. The int fields read 0 when never set, while the strings read null.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class PayListBean implements Serializable{
	private String actAccount;
	private String actCountname;
	private String actEmail;
	private String actParentId;
	private String actPublickey;
	private String actPrivatekey;
	/**
	 * Uses the same underscore naming as PayShowBean, and its getter and setter keep the
	 * underscore, so the bean property is acd_id.
	 */
	private int acd_id;
	private int act_id;
	private String act_Name;
	public String getActAccount() {
		return actAccount;
	}
	public void setActAccount(String actAccount) {
		this.actAccount = actAccount;
	}
	public String getActCountname() {
		return actCountname;
	}
	public void setActCountname(String actCountname) {
		this.actCountname = actCountname;
	}
	public String getActEmail() {
		return actEmail;
	}
	public void setActEmail(String actEmail) {
		this.actEmail = actEmail;
	}
	public String getActParentId() {
		return actParentId;
	}
	public void setActParentId(String actParentId) {
		this.actParentId = actParentId;
	}
	public String getActPublickey() {
		return actPublickey;
	}
	public void setActPublickey(String actPublickey) {
		this.actPublickey = actPublickey;
	}
	public String getActPrivatekey() {
		return actPrivatekey;
	}
	public void setActPrivatekey(String actPrivatekey) {
		this.actPrivatekey = actPrivatekey;
	}
	public int getAcd_id() {
		return acd_id;
	}
	public void setAcd_id(int acd_id) {
		this.acd_id = acd_id;
	}
	public int getAct_id() {
		return act_id;
	}
	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}
	public String getAct_Name() {
		return act_Name;
	}
	public void setAct_Name(String act_Name) {
		this.act_Name = act_Name;
	}
	/**
	 * Returns only act_Name, so anything that renders items through toString, such as a list view,
	 * shows just that name; if act_Name was never set, this returns null.
	 */
	@Override
	public String toString()
	{
		return this.act_Name;
	}
	
	
}
