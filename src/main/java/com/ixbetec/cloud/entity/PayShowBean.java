/*
 * Carries three values for one card entry, an integer key, a card name and an integer user type,
 * each with a plain getter and setter and a toString that lists all three.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * 
 *  项目名称：ixbetec
 *  类名称：PayShowBean
 *  类描述：这个实体类只要用来显示哪个账号类型的
 *  		      银行卡信息
 */
public class PayShowBean implements Serializable {
	/**
	 *         表ord_chequing_details_info的主键
	 */
	private int acd_id;
	/**
	 * 卡名称
	 */
	private String act_Name;
	
	/**
	 * 用户类型，1-消费者；2-商家；-1-平台运营商
	 */
	private int act_id;

	public int getAcd_id() {
		return acd_id;
	}

	public void setAcd_id(int acd_id) {
		this.acd_id = acd_id;
	}

	public String getAct_Name() {
		return act_Name;
	}

	public void setAct_Name(String act_Name) {
		this.act_Name = act_Name;
	}

	public int getAct_id() {
		return act_id;
	}

	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}

	/**
	 * Prints the fields as acd_id, act_Name, act_id; the two int fields show 0 when unset.
	 */
	@Override
	public String toString() {
		return "PayShowBean [acd_id=" + acd_id + ", act_Name=" + act_Name
				+ ", act_id=" + act_id + "]";
	}
	
	
}
