/*
 * Plain holder for an account name and a chepai_num string, each with a matching getter and
 * setter.
 */
package com.ixbetec.cloud.entity;

public class AccountMessageBean {
	private String account_name;
	private String chepai_num;
	
	public String getAccount_name() {
		return account_name;
	}
	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}
	public String getChepai_num() {
		return chepai_num;
	}
	public void setChepai_num(String chepai_num) {
		this.chepai_num = chepai_num;
	}
	
}
