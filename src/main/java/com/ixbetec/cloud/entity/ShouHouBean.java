/*
 * Pairs two String values behind plain accessors; toString prints both, showing null for any value
 * not yet set.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

// 配件的售后服务和包装清单
public class ShouHouBean implements Serializable {

	private String PPackinglist;
	private String PAfterservice;

	public String getPPackinglist() {
		return PPackinglist;
	}

	/**
	 * The parameter starts with lowercase p and the field with uppercase P, so the names differ
	 * and the assignment reaches the field either way.
	 */
	public void setPPackinglist(String pPackinglist) {
		this.PPackinglist = pPackinglist;
	}

	public String getPAfterservice() {
		return PAfterservice;
	}

	public void setPAfterservice(String pAfterservice) {
		this.PAfterservice = pAfterservice;
	}

	@Override
	public String toString() {
		return "ShouHouBean [PPackinglist=" + PPackinglist + ", PAfterservice=" + PAfterservice + "]";
	}

}
