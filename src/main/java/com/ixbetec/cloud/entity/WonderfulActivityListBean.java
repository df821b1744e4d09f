/*
 * Holds one activity entry as an int mdtId and five String fields, all behind plain accessors with
 * no logic.
 */
package com.ixbetec.cloud.entity;

/**
 * 精彩活动实体类
 */
public class WonderfulActivityListBean {

	private String mdtContent;
	/**
	 * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
	 */
	private int mdtId;
	private String mdtIntrdouct;
	/**
	 * A String, so ordering entries by mdtPushtime is correct only if its format sorts lexically.
	 */
	private String mdtPushtime;
	private String mdtTitle;
	/**
	 * Stored only as text; nothing here loads, checks or resolves it.
	 */
	private String mdtTopimage;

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

	public int getMdtId() {
		return mdtId;
	}

	public void setMdtId(int mdtId) {
		this.mdtId = mdtId;
	}

	public String getMdtTitle() {
		return mdtTitle;
	}

	public void setMdtTitle(String mdtTitle) {
		this.mdtTitle = mdtTitle;
	}

}
